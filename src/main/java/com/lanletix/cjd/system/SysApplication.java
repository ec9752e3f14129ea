/*
 * Process-wide list of opened screens: each screen registers itself in onCreate, and exit()
 * finishes all of them at once.
 */
package com.lanletix.cjd.system;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * activity 管理队列：注销时关闭所有页面
 */
public class SysApplication {
	private static SysApplication instance;
	private List<Activity> activityList = new ArrayList<Activity>();

	public static synchronized SysApplication getInstance() {
		if (instance == null) {
			instance = new SysApplication();
		}
		return instance;
	}

	/**
	 * Screens are never removed one by one, so finished screens stay listed until exit(), and a
	 * screen created twice is listed twice.
	 */
	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Cleared after the loop, because removing entries while iterating would break the
		// iteration.
		activityList.clear();
	}
}
