package com.lanletix.cjd.shadows;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/**
 * Lets the real ActivityGroup run in place of Robolectric's fake.
 */
@SuppressWarnings("deprecation")
@Implements(ActivityGroup.class)
public class ShadowRealActivityGroup extends ShadowParentActivity {
}
