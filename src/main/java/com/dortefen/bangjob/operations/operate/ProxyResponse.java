/*
 * Listener receiving either the response body text or the exception from a request.
 */
package com.dortefen.bangjob.operations.operate;

public interface ProxyResponse {
	void onResponse(String data);
	void onFailed(Exception e);
}
