package com.zenvelor.pushrequest.hurl;

/**
 * all response from engine will callback result to RequestCallback. the ret and
 * data parameters specify the result and response
 */
public interface RequestCallback {
	/**
	 * Callers in this package pass -7 as ret when the pool rejects a request.
	 */
	public void onResult(NetRequest netReq, int ret, String data);
}
