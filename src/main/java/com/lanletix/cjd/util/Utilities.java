/*
 * Small string checks used to validate form input before requests are sent.
 */
package com.lanletix.cjd.util;

public class Utilities {

	/**
	 * 字符串为 null 或空
	 */
	public static boolean isNull(String str) {
		// A string of spaces counts as non-empty.
		return str == null || str.length() == 0;
	}

	/**
	 * 手机号：1 开头的 11 位数字
	 */
	public static boolean isMobile(String mobile) {
		return mobile != null && mobile.matches("1\\d{10}");
	}
}
