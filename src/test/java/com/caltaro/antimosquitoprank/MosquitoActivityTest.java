/*
 * Drives MosquitoActivity through Robolectric and checks its screen, tone playback, saved
 * frequency, tap counter, rating prompt and promo dialog. Each test calls launch for a fresh
 * activity, then acts through view clicks or the seek bar listener. It reads results from views,
 * the shadowed SoundPool, the StartAppAd log, the latest AlertDialog, started intents and
 * AppPrefs. Tests needing a rated user call rated before launch, and tests that reopen the
 * activity destroy the first controller before launching again to check what a new instance
 * restores.
 */
package com.caltaro.antimosquitoprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MosquitoActivityTest {
	/**
	 * Prefix of the store URI; tests append a package name and compare it with the data of the
	 * next started intent.
	 */
	private static final String STORE = "market://details?id=";

	private ActivityController<MosquitoActivity> controller;
	private MosquitoActivity activity;

	private void launch() {
		// setup runs create, start and resume, so views, listeners and stored state are in place
		// before any assertion.
		controller = Robolectric.buildActivity(MosquitoActivity.class).setup();
		activity = controller.get();
	}

	@SuppressWarnings("unchecked")
	private <T> T view(int id) {
		return (T) activity.findViewById(id);
	}

	private void tap() {
		activity.findViewById(R.id.iv_mosq).performClick();
	}

	private CharSequence text(int id) {
		return ((TextView) activity.findViewById(id)).getText();
	}

	private ShadowSoundPool soundPool() {
		// Reads the activity's private soundPool field by reflection; the name must match the
		// field in MosquitoActivity or getField fails.
		return shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
	}

	/**
	 * Counts showAd calls: StartAppAd.showAd logs "showAd" under this tag, while showSplash logs
	 * "showSplash", so the splash request at start is not counted. ShadowLog keeps entries for the
	 * whole test, so counts add up across steps.
	 */
	private static int adRequests() {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartAppAd")) {
			if (item.msg.equals("showAd")) {
				n++;
			}
		}
		return n;
	}

	/**
	 * Returns the most recent AlertDialog, or null before any was built in this test; a dismissed
	 * dialog is still returned.
	 */
	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// A dialog button click posts its dismiss to the main looper; idling runs it before the
		// test checks isShowing or preferences.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Uri nextStarted() {
		// Takes the next intent the activity started and removes it from the queue, so each call
		// sees a newer one.
		return shadowOf(activity).getNextStartedActivity().getData();
	}

	@Test
	public void openShowsMainScreenAndAsksForSplash() {
		launch();
		assertEquals("OFF", text(R.id.onoff));
		assertEquals("9 kHz", text(R.id.tv_freq));
		assertEquals(0, ((SeekBar) view(R.id.seekBar1)).getProgress());
		assertEquals(R.drawable.off, shadowOf(((ImageView) view(R.id.iv_mosq)).getDrawable()).getCreatedFromResId());
		// Index 0 is the first StartAppAd entry, so the splash must be requested before any
		// showAd.
		assertEquals("showSplash", ShadowLog.getLogsForTag("StartAppAd").get(0).msg);
	}

	@Test
	public void tapTogglesLoopingToneOnAndOff() {
		launch();
		tap();
		assertEquals("ON", text(R.id.onoff));
		assertEquals(Color.GREEN, ((TextView) view(R.id.onoff)).getCurrentTextColor());
		assertEquals(R.drawable.on, shadowOf(((ImageView) view(R.id.iv_mosq)).getDrawable()).getCreatedFromResId());
		// A loop value of -1 makes SoundPool repeat until stopped; sound9 matches the 9 kHz label
		// shown at progress 0.
		assertEquals(-1, soundPool().getResourcePlaybacks(R.raw.sound9).get(0).loop);

		tap();
		assertEquals("OFF", text(R.id.onoff));
		assertEquals(Color.RED, ((TextView) view(R.id.onoff)).getCurrentTextColor());
		assertEquals(R.drawable.off, shadowOf(((ImageView) view(R.id.iv_mosq)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void frequencyShowsLabelPlaysWhenOnAndIsRestored() {
		launch();
		SeekBar seekBar = view(R.id.seekBar1);
		SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
		seekBar.setProgress(3);
		listener.onStopTrackingTouch(seekBar);
		// With the mosquito off, stopping the touch after a progress change must start no sound.
		assertFalse("off plays nothing", soundPool().wasResourcePlayed(R.raw.sound12));

		tap();
		seekBar.setProgress(9);
		// The test calls onProgressChanged with fromUser true itself, as a drag would, to update
		// the label.
		listener.onProgressChanged(seekBar, 9, true);
		assertEquals("17.5 kHz", text(R.id.tv_freq));
		listener.onStopTrackingTouch(seekBar);
		// Progress 9 maps to the 17.5 kHz label and sound175, checked after the touch stops.
		assertTrue(soundPool().wasResourcePlayed(R.raw.sound175));

		// Destroying and launching again shows that progress 9 and its label come back in a new
		// instance.
		controller.pause().stop().destroy();
		launch();
		assertEquals(9, ((SeekBar) view(R.id.seekBar1)).getProgress());
		assertEquals("17.5 kHz", text(R.id.tv_freq));
	}

	@Test
	public void tapCounterPromptsRatingAndAsksForAds() {
		launch();
		tap();
		tap();
		// Null because no AlertDialog exists yet; the prompt first appears on the third tap.
		assertNull("no prompt on the first two taps", dialog());
		tap();
		AlertDialog rate = dialog();
		assertTrue(rate.isShowing());
		click(rate, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(rate.isShowing());
		assertEquals("Later on an automatic prompt asks for no ad", 0, adRequests());

		// The fourth tap requests one ad and does not reopen the prompt.
		tap();
		assertEquals(1, adRequests());
		assertFalse(rate.isShowing());
		tap();
		assertFalse("no second prompt within 20 s", rate.isShowing());
		assertEquals(5, AppPrefs.getCounter(activity));

		controller.pause().stop().destroy();
		// The flag is written while no activity is alive, so the new instance reads it at start.
		rated();
		launch();
		tap();
		tap();
		// The counter continues across instances: 5 earlier taps plus 2 make 7.
		assertEquals(7, AppPrefs.getCounter(activity));
		// assertSame with the earlier dialog shows that no new AlertDialog was built after rating.
		assertSame("no prompt once rated", rate, dialog());
	}

	@Test
	public void rateNowStoresRatingOpensStoreAndDisablesButton() {
		launch();
		activity.findViewById(R.id.button3).performClick();
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(AppPrefs.isRated(activity));
		assertEquals(Uri.parse(STORE + "com.caltaro.antimosquitoprank"), nextStarted());
		assertFalse(activity.findViewById(R.id.button3).isEnabled());
	}

	@Test
	public void rateNowOpensWebPageWithoutStoreApp() {
		launch();
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.caltaro.antimosquitoprank"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Registers a browser only for the web URL and turns on activity checks. Starting the
		// market intent, which nothing resolves, then fails, and the test expects the web URL to
		// be the one started.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.button3).performClick();
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(web.getData(), nextStarted());
	}

	@Test
	public void laterFromButtonClosesAndAsksForAd() {
		launch();
		activity.findViewById(R.id.button3).performClick();
		click(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog().isShowing());
		// Later from the rate button requests exactly one ad, unlike Later on the automatic prompt
		// above.
		assertEquals(1, adRequests());
	}

	@Test
	public void onceRatedRateItStartsDisabledAndOpensMoreApps() {
		rated();
		launch();
		assertFalse(activity.findViewById(R.id.button3).isEnabled());
		// Calls clickRateIt directly with the disabled button; once rated, it opens the more-apps
		// dialog, whose first title is checked.
		activity.clickRateIt(activity.findViewById(R.id.button3));
		assertEquals("Transparent Phone HD Effect", ((TextView) dialog().findViewById(R.id.other_gamesText1)).getText());
	}

	/**
	 * Joins the six promo titles of the latest dialog with ';' after each, so one string compares
	 * both order and content.
	 */
	private String promoTitles() {
		int[] ids = { R.id.other_gamesText1, R.id.other_gamesText2, R.id.other_gamesText3, R.id.other_gamesText4, R.id.other_gamesText5, R.id.other_gamesText6 };
		StringBuilder titles = new StringBuilder();
		for (int id : ids) {
			titles.append(((TextView) dialog().findViewById(id)).getText()).append(';');
		}
		return titles.toString();
	}

	@Test
	public void moreAppsShowsUninstalledPromosAndOpensTheirStorePages() {
		launch();
		activity.findViewById(R.id.button1).performClick();
		AlertDialog moreApps = dialog();
		// The window width is nine tenths of the screen width in integer division; for example,
		// 480 px gives 432.
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels * 9 / 10, moreApps.getWindow().getAttributes().width);
		assertEquals("Transparent Phone HD Effect;Night Vision Camera HD;Spy Camera HD;Mega Zoom Camera;Whistle Phone Finder;Santa Claus Voice Effect;", promoTitles());
		ImageView first = (ImageView) moreApps.findViewById(R.id.other_games1);
		// The first slot, which opens Transparent Phone's store page below, shows the othergame_4
		// drawable.
		assertEquals(R.drawable.othergame_4, shadowOf(first.getDrawable()).getCreatedFromResId());

		first.performClick();
		assertEquals(Uri.parse(STORE + "com.caltaro.transparentphone"), nextStarted());
		ArrayList<View> no = new ArrayList<View>();
		// Finds the view labelled No anywhere in the dialog window and clicks it; the dialog must
		// then close.
		moreApps.getWindow().getDecorView().findViewsWithText(no, "No", View.FIND_VIEWS_WITH_TEXT);
		no.get(0).performClick();
		assertFalse(moreApps.isShowing());
	}

	@Test
	public void moreAppsSkipsInstalledApps() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.caltaro.nightvisioncamera";
		// The night vision package is installed before launch, so its promo is skipped, the list
		// moves up and Thermal Camera HD fills the sixth slot.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		launch();
		// Passes null as the clicked view; the handler still opens the dialog.
		activity.clickMoreApps(null);
		assertEquals("Transparent Phone HD Effect;Spy Camera HD;Mega Zoom Camera;Whistle Phone Finder;Santa Claus Voice Effect;Thermal Camera HD;", promoTitles());
	}

	private void rated() {
		// commit writes synchronously, so the flag is stored before the next launch reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences(AppPrefs.SHARED_NAME, Context.MODE_PRIVATE).edit().putBoolean(AppPrefs.SHARED_RATE, true).commit();
	}
}
