package com.lanletix.cjd.shadows;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/**
 * Lets the real TabActivity run in place of Robolectric's fake.
 */
@SuppressWarnings("deprecation")
@Implements(TabActivity.class)
public class ShadowRealTabActivity extends ShadowParentActivity {
}
