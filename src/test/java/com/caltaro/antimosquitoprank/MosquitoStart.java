package com.caltaro.antimosquitoprank;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric, the app's host here, starts MosquitoActivity as Android does and this
 * prints what its screen shows. Not part of the default test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class MosquitoStart {
	@Test
	public void start() {
		// setup() runs the lifecycle through resume, so the printed texts are the first values the
		// screen shows.
		MosquitoActivity activity = Robolectric.buildActivity(MosquitoActivity.class).setup().get();
		System.out.println("Mosquito: " + ((TextView) activity.findViewById(R.id.onoff)).getText());
		System.out.println("Frequency: " + ((TextView) activity.findViewById(R.id.tv_freq)).getText());
	}
}
