package com.caltaro.antimosquitoprank;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part: Robolectric's ShadowActivity replaces showDialog and never calls
 * onPrepareDialog(int, Dialog, Bundle) after the dialog's content exists, as Android does. This
 * sends showDialog and dismissDialog on to Android's own code.
 */
@Implements(Activity.class)
public class ShadowManagedDialogActivity extends ShadowActivity {
	/**
	 * The real activity whose own methods the calls below are sent to.
	 */
	@RealObject
	private Activity activity;

	@Implementation
	@Override
	protected boolean showDialog(int id, Bundle args) {
		// @Direct runs Activity's own showDialog past the shadow, so onCreateDialog and
		// onPrepareDialog are called as on a device.
		return reflector(ActivityReflector.class, activity).showDialog(id, args);
	}

	@Implementation
	@Override
	protected void dismissDialog(int id) {
		// Android's own dismissDialog keeps the managed dialog, so a later showDialog with the
		// same id reuses it.
		reflector(ActivityReflector.class, activity).dismissDialog(id);
	}

	@ForType(Activity.class)
	interface ActivityReflector {
		@Direct
		boolean showDialog(int id, Bundle args);

		@Direct
		void dismissDialog(int id);
	}
}
