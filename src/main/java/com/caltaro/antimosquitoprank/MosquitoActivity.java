/*
 * Main screen: tapping the image toggles a looping sound whose sample is picked by the seek bar
 * position. Every tap also bumps a persisted counter, and from the third tap on, taps alternate
 * between a time-throttled ad and a time-throttled rate prompt. The seek position is restored in
 * onCreate and saved in onPause. Both dialogs go through the managed showDialog path, so
 * onCreateDialog builds each one once and onPrepareDialog runs on every showing. Once the rated
 * flag is set, the rate button is disabled and the rate entry opens the other-apps dialog instead.
 */
package com.caltaro.antimosquitoprank;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;
import com.caltaro.antimosquitoprank.promo.OtherApps;

public class MosquitoActivity extends Activity {
	public static final int DIALOG_RATEIT = 1;
	public static final int DIALOG_OTHER_GAMES = 2;

	/**
	 * Index-aligned with seek bar progress: progress p plays soundIds[p] through
	 * soundSampleIds[p].
	 */
	private static final int[] soundIds = { R.raw.sound9, R.raw.sound10, R.raw.sound11, R.raw.sound12, R.raw.sound13, R.raw.sound14, R.raw.sound15,
			R.raw.sound16, R.raw.sound17, R.raw.sound175, R.raw.sound18, R.raw.sound19, R.raw.sound20, R.raw.sound21, R.raw.sound22, };

	/**
	 * Filled in onCreate with the pool's sample ids in the same order as soundIds; being static,
	 * it is shared by all instances of this activity.
	 */
	private static int[] soundSampleIds = new int[soundIds.length];

	private TextView statusText;
	private TextView freqText;
	private ImageView mosquitoImage;
	private SeekBar freqSeekBar;
	private String[] freqLabels;
	private SoundPool soundPool;
	/**
	 * Id of the stream most recently started by play, used to stop it; 0 before any play.
	 */
	private int streamId;
	Context context;

	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Both timestamps start at 0, so the first throttle check of each kind always passes.
	 */
	long lastRateTimeMillis = 0;
	long lastAdTimeMillis = 0;

	private boolean mosquitoOn = false;
	boolean resumed = false;

	private AlertDialog otherGamesDialog = null;
	// true when the rate dialog was opened automatically rather than by the user
	boolean rateFromCode = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState, new SplashConfig().setTheme(SplashConfig.Theme.ASHEN_SKY).setLogo(R.drawable.startapp_icon));

		setContentView(R.layout.main);
		this.context = this;

		this.freqLabels = getResources().getStringArray(R.array.array_freq);
		this.statusText = findViewById(R.id.onoff);
		this.freqText = findViewById(R.id.tv_freq);
		this.freqText.setText(freqLabels[0]);

		this.mosquitoImage = findViewById(R.id.iv_mosq);
		this.mosquitoImage.setOnClickListener(new OnClickListener() {
			public final void onClick(View arg0) {
				// The counter logic below runs on both on and off taps.
				mosquitoOn = !mosquitoOn;

				if (mosquitoOn) {
					mosquitoOn = true;
					statusText.setText(R.string.on);
					statusText.setTextColor(Color.GREEN);
					mosquitoImage.setImageDrawable(getResources().getDrawable(R.drawable.on));
					// Runs after the flag is set, because playSound does nothing while mosquitoOn
					// is false.
					playSound(freqSeekBar.getProgress());
				} else {
					mosquitoOn = false;
					statusText.setText(R.string.off);
					statusText.setTextColor(Color.RED);
					mosquitoImage.setImageDrawable(getResources().getDrawable(R.drawable.off));
					// Any exception from stop is swallowed, so switching off still completes.
					try {
						soundPool.stop(streamId);
					} catch (Exception e) {
					}
				}

				// The incremented count is committed synchronously and then read back. Taps 1 and
				// 2 do nothing more. Tap 3 (odd) may show the rate prompt if not yet rated and
				// more than 20 s have passed. Tap 4 (even) shows an ad if more than 25 s have
				// passed since the last one.
				int counter = AppPrefs.getCounter(context);
				Editor counterEditor = context.getSharedPreferences(AppPrefs.SHARED_NAME, Context.MODE_PRIVATE).edit();
				counterEditor.putInt(AppPrefs.SHARED_COUNT, counter + 1);
				counterEditor.commit();
				int count = AppPrefs.getCounter(context);

				if (count > 2) {
					// An even count whose ad is still throttled falls through to the rate check.
					if (count % 2 == 0 && System.currentTimeMillis() - lastAdTimeMillis > 25 * 1000) {
						lastAdTimeMillis = System.currentTimeMillis();
						if (startAppAd != null) {
							startAppAd.showAd();
							startAppAd.loadAd();
						}
					} else if (!AppPrefs.isRated(context) && System.currentTimeMillis() - lastRateTimeMillis > 20 * 1000) {
						lastRateTimeMillis = System.currentTimeMillis();
						// Passing null marks the prompt as automatic, which suppresses the ad on
						// "later".
						clickRateIt(null);
					}
				}

			}
		});
		this.freqSeekBar = findViewById(R.id.seekBar1);
		this.freqSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public final void onStopTrackingTouch(SeekBar seekBar) {
				int curItem = seekBar.getProgress();

				// The sound restarts only when the drag ends; while dragging, onProgressChanged
				// updates just the label.
				playSound(curItem);
				showFrequency(curItem);
			}

			public final void onStartTrackingTouch(SeekBar arg0) {
			}

			public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser) {
					showFrequency(progress);
				}
			}
		});

		// setProgress reports fromUser as false, so the listener skips it and the label is set
		// explicitly.
		int item = getSharedPreferences(AppPrefs.SHARED_NAME, Context.MODE_PRIVATE).getInt(AppPrefs.SHARED_FREQ, 0);

		freqSeekBar.setProgress(item);
		showFrequency(item);

		// Loading is asynchronous, so a tap before a sample has finished loading may play nothing.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

		for (int i = 0; i < soundIds.length; i++) {
			soundSampleIds[i] = soundPool.load(this, soundIds[i], 1);
		}

		// Volume keys then control the same music stream that playback uses and that the volume
		// ratio is read from.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		if (AppPrefs.isRated(this)) {
			Button b = findViewById(R.id.button3); // ! R.Id.button3 is ID for rateIt button.
			b.setEnabled(false);
		}
	}

	@Override
	public void onBackPressed() {
		// The ad SDK sees the back press before the activity handles it.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		startAppAd.onResume();
	}

	private void showFrequency(int progress) {
		// A progress value past the end of the label array leaves the current text in place.
		if (progress < freqLabels.length) {
			this.freqText.setText(freqLabels[progress]);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog alertdialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case DIALOG_RATEIT:
			// Not cancelable, so the user has to choose one of the two buttons.
			builder.setMessage(R.string.rate).setIcon(R.drawable.i).setTitle(R.string.dialog_rate_title).setCancelable(false)
					.setPositiveButton(R.string.ratenow, new DialogInterface.OnClickListener() {
						public final void onClick(DialogInterface dialog, int which) {
							// The flag is committed before the store is opened, so the prompt
							// stops even if launching fails.
							Editor e = context.getSharedPreferences(AppPrefs.SHARED_NAME, Context.MODE_PRIVATE).edit();
							e.putBoolean(AppPrefs.SHARED_RATE, true);
							e.commit();

							// The store URI is tried first, and on any exception the web page is
							// used. A failure of the second launch is not caught.
							final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
							try {
								startActivity(intent);
							} catch (Exception e2) {
								intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
								startActivity(intent);
							}

							Button b = findViewById(R.id.button3); // ! R.Id.button3 is ID for rateIt button.
							b.setEnabled(false);
						}
					}).setNegativeButton(R.string.ratelater, new DialogInterface.OnClickListener() {
						public final void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Only a manually opened prompt shows an ad on "later". The flag is
							// then reset for the next opening.
							if (startAppAd != null && !rateFromCode) {
								startAppAd.showAd();
								startAppAd.loadAd();
							}
							rateFromCode = false;

						}
					});
			alertdialog = builder.create();
			break;
		case DIALOG_OTHER_GAMES:
			// The view ids are registered before the layout is inflated and promos are filled.
			OtherApps.setViewIds(new int[] { R.id.other_games1, R.id.other_games2, R.id.other_games3, R.id.other_games4, R.id.other_games5,
					R.id.other_games6 }, new int[] { R.id.other_gamesText1, R.id.other_gamesText2, R.id.other_gamesText3, R.id.other_gamesText4,
					R.id.other_gamesText5, R.id.other_gamesText6 });
			builder.setView(getLayoutInflater().inflate(R.layout.other_games_layout, null));
			builder.setCancelable(false);
			alertdialog = builder.create();
			// Kept so that clickMoreApps can size this dialog's window.
			otherGamesDialog = alertdialog;
			break;
		default:
			break;
		}

		return alertdialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		switch (id) {
		case DIALOG_OTHER_GAMES:
			// Runs on every showing, so the promos are refilled each time the dialog opens.
			OtherApps.showPromos(dialog, MosquitoActivity.this);
			break;
		default:
			break;
		}
	}

	/**
	 * Stops the previous stream, then loops the chosen sample forever (loop -1) at rate 1.0.
	 * Volume is current over max music volume, for example 7/15 ≈ 0.47 on both channels. An
	 * exception from play, such as an index past the sample array, is swallowed after the old
	 * stream has already stopped.
	 */
	private void playSound(int frequencyIndex) {

		if (mosquitoOn) {
			soundPool.stop(streamId);
			AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
			float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			try {
				streamId = soundPool.play(soundSampleIds[frequencyIndex], volume, volume, 1, -1, 1.0F);
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onPause() {
		// The progress is committed synchronously before super.onPause, and onCreate restores it.
		resumed = false;
		if (freqSeekBar != null) {
			int item = freqSeekBar.getProgress();
			Editor frequencyEditor = getSharedPreferences(AppPrefs.SHARED_NAME, Context.MODE_PRIVATE).edit();
			frequencyEditor.putInt(AppPrefs.SHARED_FREQ, item);
			frequencyEditor.commit();
		}

		super.onPause();
		startAppAd.onPause();
	}

	@Override
	protected void onDestroy() {
		if (this.soundPool != null) {
			// Stops the looping stream before releasing the pool; the field is then nulled.
			soundPool.stop(streamId);
			soundPool.release();
			this.soundPool = null;
		}
		super.onDestroy();
	}

	public void clickRateIt(View v) {
		// A null view means the call came from code rather than from the button.
		rateFromCode = (v == null);
		if (AppPrefs.isRated(this)) {
			clickMoreApps(null);
		} else {
			showDialog(DIALOG_RATEIT);
		}
	}

	public void clickMoreApps(View v) {
		showDialog(DIALOG_OTHER_GAMES);
		// The window is sized after showDialog, because otherGamesDialog is assigned during the
		// first creation. Its width is 90% of the screen, for example 1080 px × 9 / 10 = 972 px.
		otherGamesDialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void onClickedOTherNo(View v) {
		// Hides the dialog, and the managed dialog is kept for reuse.
		dismissDialog(DIALOG_OTHER_GAMES);
	}
}
