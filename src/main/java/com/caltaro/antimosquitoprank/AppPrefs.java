/*
 * Defines the shared-preferences file name and its key strings, plus two readers for that file:
 * the tap counter (0 when unset) and the rated flag (false when unset).
 */
package com.caltaro.antimosquitoprank;

import android.content.Context;

public final class AppPrefs {
	public static final String SHARED_NAME = "Mosquito";
	public static final String SHARED_COUNT = "COUNTER";
	public static final String SHARED_RATE = "RATE";
	public static final String SHARED_FREQ = "Freq";
	public static final String SHARED_FIRSTTIME = "FIRSTIME";

	public static final int getCounter(Context context) {
		return context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).getInt(SHARED_COUNT, 0);
	}

	public static final boolean isRated(Context context) {
		return context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).getBoolean(SHARED_RATE, false);
	}
}
