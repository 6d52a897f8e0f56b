/*
 * Checks OtherApps when the image and text id arrays differ in length: two image ids against one
 * text id. setViewIds stores the ids statically, so later showPromos calls in the same process use
 * them too.
 */
package com.caltaro.antimosquitoprank.promo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltaro.antimosquitoprank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {
	@Test
	public void textIdsOfAnotherCountAreDroppedAndOnlyImagesFilled() {
		Context context = RuntimeEnvironment.getApplication();
		Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.other_games_layout);
		OtherApps.setViewIds(new int[] { R.id.other_games1, R.id.other_games2 }, new int[] { R.id.other_gamesText1 });
		OtherApps.showPromos(dialog, context);

		ImageView second = (ImageView) dialog.findViewById(R.id.other_games2);
		assertEquals(View.VISIBLE, second.getVisibility());
		// The second slot still gets its image, othergame_5, although there is no matching text
		// id.
		assertEquals(R.drawable.othergame_5, shadowOf(second.getDrawable()).getCreatedFromResId());
		// The single text view keeps empty text, showing that text ids of a different count are
		// dropped.
		assertEquals("", ((TextView) dialog.findViewById(R.id.other_gamesText1)).getText().toString());
	}
}
