package com.sdk.mobile.manager.login.cucc;

import android.content.Context;

import com.sdk.base.api.CallBack;

/**
 * Stand-in for the carrier (China Unicom) one-click login SDK, which no registry serves. There is
 * no carrier gateway here, so every login answers failed.
 */
public class UiOauthManager {

    private static final UiOauthManager INSTANCE = new UiOauthManager();

    public static UiOauthManager getInstance(Context context) {
        return INSTANCE;
    }

    public void login(int timeout, CallBack<Object> callback) {
        callback.onFailed(1, 1, "carrier login is not available", "");
    }
}
