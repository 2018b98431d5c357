package com.dortefen.loginsdk.network;

/** The callback of the passport requests made through {@link ApiRequest}: a RequestCallback. */
public abstract class NetworkCallback<R> extends RequestCallback<R> {
}
