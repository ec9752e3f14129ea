/*
 * Ignores the order and loading flag, unlike Alipay's SDK.
 */
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's pay SDK (billing, not served). It takes no payment: every order is
 * answered unpaid, with resultStatus 6001 (the payer cancelled).
 */
public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		return "resultStatus={6001};memo={支付未完成};result={}";
	}
}
