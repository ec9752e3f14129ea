/*
 * Replaces a static framework check, made while an activity launches, with one that always answers
 * false, so every launch here takes the ordinary path.
 */
package com.lanletix.cjd.shadows;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * No intent here is an SDK-sandbox one; without this, launching the real embedded activities of
 * ActivityGroup and TabActivity fails in ActivityThread.performLaunchActivity.
 */
@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
public class ShadowSandboxAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// Both arguments are ignored.
		return false;
	}
}
