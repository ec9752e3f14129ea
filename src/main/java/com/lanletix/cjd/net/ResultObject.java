/*
 * Common reply shape for every endpoint. Screens treat a reply as successful only when success is
 * true and status is "1", and show message on failure. code, userId, token and object carry data
 * specific to the endpoint.
 */
package com.lanletix.cjd.net;

/**
 * 接口返回结果，由 JsonParse 填写，经 Handler 的 msg.obj 交给页面
 */
public class ResultObject {
	private boolean success;
	private String message;
	private String status;
	/**
	 * Verification code returned by the code request; the registration screen compares the user's
	 * input against it.
	 */
	private String code;
	private String userId;
	private String token;
	/**
	 * Untyped payload whose meaning depends on the endpoint; the login screen casts it to a String
	 * user type.
	 */
	private Object object;

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
