package com.zenvelor.pushrequest.hurl;

/**
 * A request that is sent synchronously through the executor.
 */

public abstract class SyncRequest extends NetRequest {

	/**
	 * Send synchronous Http request
	 * 
	 * @return the response, or null when the request is canceled
	 */
	public HttpResponse execute() {
		// A canceled request returns null, so callers must check before reading retCode.
		if (!isCanceled) {
			// Blocks the calling thread until the executor returns.
			return RequestEngineHolder.getInstance().getExecutor().execute(this);
		}
		return null;
	}

}
