/*
 * Callback for the stages of a share attempt, each passing an integer code, and a message when the
 * attempt fails.
 */
package com.dortefen.client.framework.protoconfig.module.share.callback;

public interface OnShareListener {

    void onCompleted(int i);

    void onSharing(int i);

    void onCanceled(int i);

    void onFailed(int i, String failMsg);

}
