/*
 * Fills a dialog's promotion slots with other apps that are not installed on the device, and opens
 * an app's store page when its slot is tapped. Callers first pass parallel arrays of image and
 * caption view ids to setViewIds, then call showPromos with a dialog that holds those views.
 * showPromos checks each entry's package through the package manager, hides every slot, then walks
 * the entries in array order and gives each uninstalled one the next slot, with its drawable,
 * caption and click listener. All state is static and shared: the id arrays, the entries'
 * installed and viewId fields, and visibleEntries, which each showPromos call rewrites.
 */
package com.caltaro.antimosquitoprank.promo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class OtherApps
{
	/**
	 * APP_MOSQUITO has no PromoEntry in entries, so it is never offered.
	 */
	public static final int APP_MOSQUITO      =  0;
	public static final int APP_DOGWHISTLE    =  1;
	public static final int APP_THERMOMETER   =  2;
	public static final int APP_SMSBYVOICE    =  3;
	public static final int APP_TRANSPARENTCAMERA = 4;
	public static final int APP_NIGHTVISIONCAMERA = 5;
	
	public static final int APP_THERMALCAMERA =  6;
	public static final int APP_SPYCAMERA     =  7;
	public static final int APP_CARTOONCAMERA = 8;
	public static final int APP_HACKTHEWORLD  = 9;
	public static final int APP_DOGSIMULATOR  = 10;
	public static final int APP_FIREWORKS     = 11;
	public static final int APP_ZOOMCAMERA    = 12;
	public static final int APP_FLASHLIGHT    = 13;
	public static final int APP_SOUNDMETER    = 14;
	public static final int APP_WHISTLEPHONEFINDER = 15;
	public static final int APP_SANTACLAUS    = 16;
	
	private static final String packageNameFor(int appId)
	{
		String packageName;
		switch (appId)
		{
		  case APP_MOSQUITO: packageName="com.caltaro.antimosquitoprank"; break;
		  case APP_DOGWHISTLE: packageName="com.caltaro.dogwhistle"; break;
		  case APP_DOGSIMULATOR: packageName="com.caltaro.dogvision"; break;
		  case APP_THERMOMETER: packageName="com.caltaro.thermometer"; break;
		  case APP_THERMALCAMERA: packageName="com.caltaro.thermalcamera"; break;
		  case APP_WHISTLEPHONEFINDER: packageName="com.caltaro.whistlephonefinder"; break;
		  case APP_SPYCAMERA: packageName="com.caltaro.spycamera"; break;
		  case APP_TRANSPARENTCAMERA: packageName="com.caltaro.transparentphone"; break;
		  case APP_NIGHTVISIONCAMERA: packageName="com.caltaro.nightvisioncamera"; break;
		  case APP_CARTOONCAMERA: packageName="com.caltaro.cartooncamera"; break;
		  case APP_SMSBYVOICE: packageName="com.caltaro.voice"; break;
		  case APP_ZOOMCAMERA: packageName="com.caltaro.megazoomcamera"; break;
		  case APP_FIREWORKS: packageName="com.caltaro.fireworks2015"; break;
		  case APP_FLASHLIGHT: packageName="com.caltaro.flashlight"; break;
		  case APP_SANTACLAUS: packageName="com.caltaro.santavoice"; break;
		  case APP_SOUNDMETER: packageName="com.caltaro.soundmeterhd"; break;
		  case APP_HACKTHEWORLD: packageName="com.caltaro.hacktheworld"; break;
		  default: packageName="null";
		  
		}
		return packageName;
	}
	
	/**
	 * Array order is display order: uninstalled entries take slots in this sequence.
	 */
	public static final PromoEntry[] entries=new PromoEntry[]{
		new PromoEntry(APP_TRANSPARENTCAMERA),
		new PromoEntry(APP_NIGHTVISIONCAMERA),
		new PromoEntry(APP_SPYCAMERA),
		new PromoEntry(APP_ZOOMCAMERA),
		new PromoEntry(APP_WHISTLEPHONEFINDER),
		new PromoEntry(APP_SANTACLAUS),
		new PromoEntry(APP_THERMALCAMERA),
		new PromoEntry(APP_THERMOMETER),
		new PromoEntry(APP_CARTOONCAMERA),
		new PromoEntry(APP_FIREWORKS),
		new PromoEntry(APP_SMSBYVOICE),
		new PromoEntry(APP_FLASHLIGHT),
		new PromoEntry(APP_SOUNDMETER),
		new PromoEntry(APP_DOGWHISTLE),
		new PromoEntry(APP_DOGSIMULATOR),
		new PromoEntry(APP_HACKTHEWORLD),
	};
		
	/**
	 * Parallel arrays where index i in both names the same slot; showPromos reads imageViewIds, so
	 * setViewIds must run first.
	 */
	static int[] imageViewIds;
	static int[] textViewIds;
	
	public static void setViewIds(int[] imageViewIds, int[] textViewIds)
	{
	 OtherApps.imageViewIds=imageViewIds;
	 OtherApps.textViewIds=textViewIds;
	 // When the lengths differ, captions are dropped entirely rather than risk indexing past the
	 // shorter array.
	 if (textViewIds!=null && OtherApps.imageViewIds.length!=OtherApps.textViewIds.length) 
		 OtherApps.textViewIds=null;
	}
	
	/**
	 * Rebuilt on every showPromos call, holding only the entries whose image view was found in the
	 * dialog.
	 */
	static ArrayList<PromoEntry> visibleEntries;
		
	public static void showPromos(final Dialog dialog, final Context context)
	{
		//detect which games are already installed
		for (int i=0;i<entries.length;i++)
		{
			// Refreshed on each call, so an app installed since the last showing is skipped.
			entries[i].installed=isPackageInstalled(packageNameFor(entries[i].appId), context);
		}
		
		visibleEntries=new ArrayList<PromoEntry>();
		//hide all
		for (int i=0;i<imageViewIds.length;i++)
		{
			ImageView imageView=dialog.findViewById(imageViewIds[i]);
			imageView.setVisibility(View.INVISIBLE);
			
			if (textViewIds!=null)
			{
			 TextView textView=dialog.findViewById(textViewIds[i]);
			 if (textView!=null) textView.setVisibility(View.INVISIBLE);
		    }
			
		}
		int j=0;
		// i walks entries and j walks slots, stopping when either runs out. With three slots and
		// the first two entries installed, slot 0 gets entries[2], slot 1 gets entries[3] and slot
		// 2 gets entries[4].
		for (int i=0;j<imageViewIds.length && i<entries.length;i++)
		{
		  final PromoEntry entry=entries[i];
		  if (entry.installed) continue;
		  final ImageView imageView=dialog.findViewById(imageViewIds[j]);
		  if (imageView!=null)
		  {
			visibleEntries.add(entry);
			Resources res=context.getResources();
		    // The drawable is looked up by name, so APP_SPYCAMERA (7) needs a drawable named
		    // othergame_7; getIdentifier returns 0 when no such resource exists.
		    imageView.setImageResource(res.getIdentifier("othergame_"+entry.appId, "drawable", context.getPackageName()));
		    imageView.setVisibility(View.VISIBLE);
		    imageView.setOnClickListener(new View.OnClickListener()
			{
				// Each listener captures its own final entry, so a tap opens the package of that
				// slot's app.
				public void onClick(View v)
				{
					openStorePage(context, packageNameFor(entry.appId));
			
				}
			});
			if (textViewIds!=null)
			{
			  TextView textView=dialog.findViewById(textViewIds[j]);
			  if (textView!=null)
			  {
				  textView.setVisibility(View.VISIBLE);
				  String text;
			      switch (entry.appId)
		          {
				   case APP_MOSQUITO: text="Anti Mosquito Sound Prank"; break;
				   case APP_DOGWHISTLE: text="Dog Whistle Trainer"; break;
				   case APP_DOGSIMULATOR: text="Dog Vision Simulator"; break;
				   case APP_THERMOMETER: text="Electronic Thermometer HD"; break;
				   case APP_THERMALCAMERA: text="Thermal Camera HD"; break;
				   case APP_WHISTLEPHONEFINDER: text="Whistle Phone Finder"; break; 
				   case APP_SPYCAMERA: text="Spy Camera HD"; break; 
				   case APP_TRANSPARENTCAMERA: text="Transparent Phone HD Effect"; break; 
				   case APP_NIGHTVISIONCAMERA: text="Night Vision Camera HD"; break; 
				   case APP_CARTOONCAMERA: text="Cartoon Camera HD"; break; 
				   case APP_SMSBYVOICE: text="SMS by Voice"; break; 
				   case APP_ZOOMCAMERA: text="Mega Zoom Camera"; break;
				   case APP_FIREWORKS: text="Fireworks 2015"; break;
				   case APP_FLASHLIGHT: text="Handy Flashlight"; break;
				   case APP_SANTACLAUS: text="Santa Claus Voice Effect"; break;
				   case APP_SOUNDMETER: text="Sound Meter HD"; break;
				   case APP_HACKTHEWORLD: text="Hack The World Camera HD"; break;
				   default: text="null";
			      }
				  textView.setText(text);
			  }
				
			}
			
			// Records which image view now shows this entry.
			entry.viewId=imageViewIds[j];
		  }
		  // the slot is consumed even when its view is missing
		  j++;
		  
		}
		
	}
	
	public static void openStorePage(Context context, String packageName) 
    {
		// Tries the market scheme first; if no activity handles it, startActivity throws and the
		// catch retries with the web store URL, which is not guarded.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		 // NEW_TASK lets this start from a Context that is not an Activity.
		 intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		 try {
            context.startActivity(intent);
         } catch (Exception e) 
		 {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            context.startActivity(intent);
         }
    }
	
	private static boolean isPackageInstalled(String packagename, Context context) 
	{
		PackageManager pm = context.getPackageManager();
		try {
			// Used only as an existence test: a missing package throws NameNotFoundException.
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	} 

}
