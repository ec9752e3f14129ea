package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics SDK (not served): it takes the page and session calls the screens
 * make and records nothing.
 */
public class MobclickAgent {

	public static void onPageStart(String pageName) {
	}

	public static void onPageEnd(String pageName) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/**
	 * Empty here; Umeng's saves unsent data first.
	 */
	public static void onKillProcess(Context context) {
	}
}
