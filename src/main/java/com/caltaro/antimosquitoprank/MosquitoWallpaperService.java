/*
 * Serves a live wallpaper whose engine decodes one drawable, scales it to the surface size and
 * draws it once whenever that size differs from the bitmap it holds. The bitmap is dropped when
 * the surface is destroyed, so the next size change reloads it. A lock object guards the bitmap
 * while it is being replaced and while it is drawn.
 */
package com.caltaro.antimosquitoprank;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class MosquitoWallpaperService extends WallpaperService {

	private final class WallpaperEngine extends Engine {
		private int width;
		private int height;
		private Bitmap background;
		private Paint paint;
		private Object lock = new Object();
		private int offset;

		public WallpaperEngine() {
			this.paint = new Paint();
			this.paint.setAntiAlias(true);
			this.paint.setColor(Color.WHITE);
			this.paint.setStyle(Paint.Style.STROKE);
			this.paint.setStrokeJoin(Paint.Join.ROUND);
			this.paint.setStrokeWidth(10);
		}

		@Override
		public final void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);

			// Clearing the bitmap makes the next onSurfaceChanged decode it again.
			this.background = null;
			System.gc();
		}

		@Override
		public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			this.width = width;
			this.height = height;

			// Reloads and redraws when no bitmap is held or the held one has another size.
			if (this.background == null || this.background.getWidth() != width || this.background.getHeight() != height) {
				synchronized (this.lock) {
					Resources resources = getResources();
					int reqWidth = this.width;
					int reqHeight = this.height;

					final BitmapFactory.Options options = new BitmapFactory.Options();
					// A bounds-only decode reads the image size without allocating pixels.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeResource(resources, R.drawable.wallpaper, options);

					final int imageHeight = options.outHeight;
					final int imageWidth = options.outWidth;
					int inSampleSize = 1;

					// Divides the image's smaller dimension by the matching request. For example,
					// a 2160×3840 image on a 1080×1920 surface gives round(2160/1080) = 2. A
					// 2000×1200 image on the same surface gives round(1200/1920) = 1.
					if (imageHeight > reqHeight || imageWidth > reqWidth) {
						if (imageWidth > imageHeight) {
							inSampleSize = Math.round((float) imageHeight / (float) reqHeight);
						} else {
							inSampleSize = Math.round((float) imageWidth / (float) reqWidth);
						}
					}
					options.inSampleSize = inSampleSize;

					options.inJustDecodeBounds = false;
					background = BitmapFactory.decodeResource(resources, R.drawable.wallpaper, options);
					// The final scale matches the surface exactly, ignoring aspect ratio.
					background = Bitmap.createScaledBitmap(background, reqWidth, reqHeight, true);

				}
				SurfaceHolder surfaceHolder = getSurfaceHolder();
				Canvas canvas = null;
				try {
					// lockCanvas may return null, so drawing and unlocking both happen only when a
					// canvas was obtained.
					canvas = surfaceHolder.lockCanvas();

					synchronized (this.lock) {

						if (canvas != null) {
							if (this.background != null) {
								canvas.drawBitmap(this.background, 0, 0, this.paint);
							}
						}
					}

				} finally {
					if (canvas != null) {
						surfaceHolder.unlockCanvasAndPost(canvas);
					}

				}
			}
			super.onSurfaceChanged(holder, format, width, height);
		}

	}

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

}
