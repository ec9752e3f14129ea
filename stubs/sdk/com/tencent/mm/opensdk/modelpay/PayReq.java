package com.tencent.mm.opensdk.modelpay;

/**
 * Stand-in for WeChat's pay request (billing SDK, not served).
 */
public class PayReq {
	/**
	 * Only field here; WeChat's PayReq carries more.
	 */
	public String prepayId;
}
