package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Stand-in for WeChat's pay SDK (billing, not served). No WeChat is there to pay: every request
 * is answered as not sent, so nothing is paid.
 */
public class WXAPIFactory {

	/**
	 * Context and appId are ignored here.
	 */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean sendReq(PayReq req) {
				return false;
			}
		};
	}
}
