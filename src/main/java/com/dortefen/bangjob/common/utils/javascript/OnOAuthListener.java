package com.dortefen.bangjob.common.utils.javascript;

import com.dortefen.client.share.core.Platform;
import com.dortefen.client.share.core.info.OAuthInfo;

/**
 * Told of a WeChat authorisation that a web page started (bangjob:wxbinding): when it is done the
 * listener gets the account and the pages to load after the binding succeeds or fails.
 */
public interface OnOAuthListener {

    void onSending(Platform.OAuthType oAuthType);

    /**
     * successUrl and failedUrl are the successurl and failurl parameters, as taken from the
     * binding link.
     */
    void onCompleted(Platform.OAuthType oAuthType, OAuthInfo oAuthInfo, String successUrl, String failedUrl);

    void onCanceled(Platform.OAuthType oAuthType);

    void onFailed(Platform.OAuthType oAuthType, String error);
}
