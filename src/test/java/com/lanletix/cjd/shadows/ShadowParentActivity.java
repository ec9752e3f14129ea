/*
 * Shadows Activity so that getParent can find the group an activity is embedded in.
 * ShadowRealActivityGroup and ShadowRealTabActivity extend it, so activities of those types keep
 * the same fallback.
 */
package com.lanletix.cjd.shadows;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * getParent() falls back to the real mParent that LocalActivityManager sets on an embedded
 * activity, as the dialogs of GenerateListAcitivity are built on it.
 */
@Implements(Activity.class)
public class ShadowParentActivity extends ShadowActivity {
	/**
	 * Robolectric injects the activity that this shadow stands for.
	 */
	@RealObject
	private Activity real;

	@Implementation
	@Override
	public Activity getParent() {
		Activity parent = super.getParent();
		// Robolectric's own answer is used first; mParent is read by reflection only when that
		// answer is null.
		return parent != null ? parent : (Activity) ReflectionHelpers.getField(real, "mParent");
	}
}
