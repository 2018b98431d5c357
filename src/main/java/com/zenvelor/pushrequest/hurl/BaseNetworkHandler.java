/*
 * Abstract base for request executors with shared helpers; onResponse returns early unless the
 * result is 1, data is present and a request is given.
 */
package com.zenvelor.pushrequest.hurl;

import java.net.HttpURLConnection;

/**
 * Base class of the request executors; holds methods common to them.
 */

public abstract class BaseNetworkHandler implements RequestExecutor {
	private static final String TAG = BaseNetworkHandler.class.getSimpleName();

	public void onResponse(NetRequest request, int res, Object responeData) {
		if (res != 1 || responeData == null || request == null) {
			return;
		}
		RequestCallback callback = request.callback;
	}

	/**
	 * Retries only when the request allows it and the status is 500, 502 or 403; a 404, for
	 * example, returns false even when retryable.
	 */
	protected boolean shouldRetry(boolean isRetryable, int errCode) {
		if (isRetryable
            && (errCode == HttpURLConnection.HTTP_INTERNAL_ERROR
            || errCode == HttpURLConnection.HTTP_BAD_GATEWAY ||
                errCode == HttpURLConnection.HTTP_FORBIDDEN)) {
			return true;
		}
		return false;
	}
}
