/*
 * Stores the logged-in user in a private preferences file named "user", one string key per
 * UserInfo field. Reads always return a new, non-null UserInfo.
 */
package com.lanletix.cjd.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanletix.cjd.model.UserInfo;

/**
 * 保存登录用户；未保存的字段读出为空串
 */
public class SharedPreferencesUtil {
	private static final String NAME = "user";

	public static UserInfo getUser(Context context) {
		SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		UserInfo user = new UserInfo();
		// Key names must match those written in saveUser.
		user.setUserId(sp.getString("userId", ""));
		user.setUserType(sp.getString("userType", ""));
		user.setToken(sp.getString("token", ""));
		user.setAccount(sp.getString("account", ""));
		return user;
	}

	public static void saveUser(Context context, UserInfo user) {
		// All four keys are written in one edit and committed synchronously on the calling thread;
		// putString with a null value removes that key, so it reads back as an empty string.
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
				.putString("userId", user.getUserId())
				.putString("userType", user.getUserType())
				.putString("token", user.getToken())
				.putString("account", user.getAccount()).commit();
	}
}
