package com.sdk.mobile.manager.oauth.cucc;

import android.content.Context;

import com.sdk.base.api.CallBack;

/**
 * Stand-in for the carrier (China Unicom) one-click login SDK, which no registry serves. There is
 * no carrier gateway here, so every authorisation answers failed.
 */
public class OauthManager {

    private static final OauthManager INSTANCE = new OauthManager();

    public static OauthManager getInstance(Context context) {
        return INSTANCE;
    }

    public void getAuthoriseCode(int timeout, CallBack<Object> callback) {
        callback.onFailed(1, 1, "carrier authorisation is not available", "");
    }
}
