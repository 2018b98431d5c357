/*
 * Lazily created singleton that hands out the request executor; NetRequest.run and
 * SyncRequest.execute both reach the executor through it.
 */
package com.zenvelor.pushrequest.hurl;

/**
 * Holds the executor that requests are sent through.
 */

public class RequestEngineHolder {
	public static RequestEngineHolder instance;


	public static RequestEngineHolder getInstance() {
		if (instance == null) {
			instance = new RequestEngineHolder();
		}
		return instance;
	}

	public RequestExecutor getExecutor() {
			return HurlEngine.getInstance();
	}

	/**
	 * Clears the singleton, so the next getInstance creates a fresh holder.
	 */
	public void release() {
		instance = null;
	}

}
