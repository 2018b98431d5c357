/*
 * Reports how one request ended: success, or an error code and message.
 */
package com.dortefen.wrtm.listener;

public interface WRTMRequestListener {

    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
