package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Stand-in for WeChat's API (billing SDK, not served).
 */
public interface IWXAPI {

	/**
	 * @return whether the request reached WeChat
	 */
	boolean sendReq(PayReq req);
}
