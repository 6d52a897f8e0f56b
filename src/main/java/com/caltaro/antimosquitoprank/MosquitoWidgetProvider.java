package com.caltaro.antimosquitoprank;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * Home-screen widget whose image opens MosquitoActivity.
 */
public class MosquitoWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Perform this loop procedure for each App Widget that belongs to this
		// provider
		for (int appWidgetId : appWidgetIds) {
			// Create an Intent to launch MosquitoActivity
			Intent intent = new Intent(context, MosquitoActivity.class);
			// Every widget shares request code 0 and an identical intent, so they all reuse one
			// PendingIntent.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

			// Get the layout for the App Widget and attach an on-click listener
			// to the image
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.mosquito_appwidget);
			views.setOnClickPendingIntent(R.id.iv_widget, pendingIntent);

			// Tell the AppWidgetManager to perform an update on the current app
			// widget
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}
}
