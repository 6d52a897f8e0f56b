/*
 * Checks the home-screen widget and the live wallpaper engine under Robolectric. The widget test
 * builds two widgets from the provider and clicks each image, expecting MosquitoActivity to start.
 * The wallpaper test feeds surface sizes to one engine and reads its private background bitmap.
 * The bitmap must be kept for the same size and replaced after a size change or after
 * onSurfaceDestroyed.
 */
package com.caltaro.antimosquitoprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MosquitoWidgetAndWallpaperTest {
	@Test
	public void everyWidgetImageOpensMosquitoActivity() {
		Application application = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(application));
		for (int widgetId : widgets.createWidgets(MosquitoWidgetProvider.class, R.layout.mosquito_appwidget, 2)) {
			widgets.getViewFor(widgetId).findViewById(R.id.iv_widget).performClick();
			// getNextStartedActivity removes the intent it returns, so each widget's click is
			// checked on its own.
			assertEquals(MosquitoActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
		}
	}

	private static Bitmap background(WallpaperService.Engine engine) {
		// Reads the engine's private background field by reflection; the name must match the
		// engine's field.
		return ReflectionHelpers.getField(engine, "background");
	}

	@Test
	public void wallpaperIsStretchedToSurfaceAndDecodedAgainOnResizeOrAfterDestroy() {
		WallpaperService.Engine engine = Robolectric.setupService(MosquitoWallpaperService.class).onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		// The bitmap must match the surface exactly, 320 by 480, so the image is stretched to the
		// surface.
		engine.onSurfaceChanged(holder, 0, 320, 480);
		Bitmap first = background(engine);
		assertEquals(320, first.getWidth());
		assertEquals(480, first.getHeight());

		engine.onSurfaceChanged(holder, 0, 320, 480);
		assertSame("a kept image of the same size is not decoded again", first, background(engine));

		// Swapped dimensions count as a change, so a new 480 by 320 bitmap replaces the kept one.
		engine.onSurfaceChanged(holder, 0, 480, 320);
		Bitmap rotated = background(engine);
		assertEquals(480, rotated.getWidth());
		assertEquals(320, rotated.getHeight());

		engine.onSurfaceDestroyed(holder);
		// Same size as before destroying, yet a new bitmap is expected, so onSurfaceDestroyed
		// drops the kept image.
		engine.onSurfaceChanged(holder, 0, 480, 320);
		assertNotSame(rotated, background(engine));
		assertEquals(480, background(engine).getWidth());
	}
}
