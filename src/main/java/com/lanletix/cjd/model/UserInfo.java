/*
 * Plain holder for the logged-in user, filled from a login reply and saved or loaded field by
 * field by SharedPreferencesUtil.
 */
package com.lanletix.cjd.model;

/**
 * 登录用户
 */
public class UserInfo {
	private String userId;
	private String userType;
	/**
	 * Sent with requests that need it, such as saving a report order or buying a report.
	 */
	private String token;
	private String account;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
