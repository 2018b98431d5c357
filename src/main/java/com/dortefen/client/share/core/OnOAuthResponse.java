package com.dortefen.client.share.core;

import com.dortefen.client.share.core.info.OAuthInfo;

/**
 * OAuth callbacks keyed by OAuthType; only onCompleted carries an OAuthInfo.
 */
public interface OnOAuthResponse {


    void onSending(Platform.OAuthType oauthType);

    /**
     * oAuth is the object posted with the callback info, which may be null.
     */
    void onCompleted(Platform.OAuthType oauthType, OAuthInfo oAuth);

    void onFailed(Platform.OAuthType oauthType, String error);

    void onCanceled(Platform.OAuthType oauthType);

    /**
     * The client of oauthType is missing or too old, so no request went out.
     */
    default void onNoInstall(Platform.OAuthType oauthType) {
    }

}
