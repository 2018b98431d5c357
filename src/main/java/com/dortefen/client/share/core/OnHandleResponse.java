/*
 * Share progress callbacks keyed by an integer platform code; a failure also carries an error.
 */
package com.dortefen.client.share.core;

public interface OnHandleResponse {

    void onSharing(int platformWeiXinSession);

    void onCompleted(int platformWeiXinSession);

    void onFailed(int platformWeiXinSession, String error);

    void onCanceled(int platformWeiXinSession);
}
