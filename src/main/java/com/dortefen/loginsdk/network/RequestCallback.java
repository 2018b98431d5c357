/*
 * Typed result callback; onCancel defaults to doing nothing.
 */
package com.dortefen.loginsdk.network;

public abstract class RequestCallback<R> {
	public abstract void onSuccess(R instance);

	public abstract void onError(Exception e);

	public void onCancel() {

	}
}
