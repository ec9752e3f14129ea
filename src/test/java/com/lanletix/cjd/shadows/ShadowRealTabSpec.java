package com.lanletix.cjd.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Lets the real TabHost.TabSpec run in place of Robolectric's fake.
 */
@Implements(TabHost.TabSpec.class)
public class ShadowRealTabSpec {
}
