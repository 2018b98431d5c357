/*
 * Callback pair for an asynchronous HTTP call: body text on completion, or an HTTP code and
 * message on error.
 */
package com.dortefen.wrtm.listener;

public interface AsyncHttpListener {

    public abstract void onHttpComplete(String response);

    public abstract void onHttpError(int httpCode, String msg);
}
