/*
 * Base screen whose only shared helper asks the system connectivity service whether any network is
 * currently usable.
 */
package com.lanletix.cjd.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BaseActivity extends Activity {

	/**
	 * 检查网络是否连接
	 */
	public boolean checkNet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the lookup yields null, which counts as offline; a network that
		// exists but is still connecting also returns false.
		return info != null && info.isConnected();
	}
}
