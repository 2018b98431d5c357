/*
 * Mini-program launch callbacks: sending, completion with a returned code string, or failure with
 * an error.
 */
package com.dortefen.client.share.core;

public interface OnLaunchMiniProgramResponse {

    void onSending(Platform.MiniProgramType launchMiniType);

    void onCompleted(Platform.MiniProgramType launchMiniType, String code);

    void onFailed(Platform.MiniProgramType launchMiniType, String error);
}
