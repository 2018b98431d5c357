package com.dortefen.bangjob.common.utils.javascript.core;

import android.app.Activity;

import com.dortefen.bangjob.common.utils.javascript.JavaScriptUtils;
import com.dortefen.bangjob.common.utils.javascript.OnOAuthListener;
import com.dortefen.client.module.share.webengine.ModuleShareWebJsEngine;
import com.dortefen.client.share.core.OnOAuthResponse;
import com.dortefen.client.share.core.Platform;
import com.dortefen.client.share.core.ShareDevice;
import com.dortefen.client.share.core.info.OAuthInfo;

/**
 * A web page's share links (bangjob:show, bangjob:shareSingle: handed to the share module's engine)
 * and its WeChat binding link (bangjob:wxbinding?successurl=...&failurl=...): the authorisation's
 * steps go to the engine's OnOAuthListener, the last one with the pages to load after binding.
 */
public final class ShareBindHandler {

    public static final ShareBindHandler INSTANCE = new ShareBindHandler();

    private ShareBindHandler() {
    }

    void shareMiscRecu(String url, WebJSEngine engine) {
        // A new share engine is made for each link, on the current Activity and web view, and it
        // gets no callback.
        shareEngine(engine).shouldInterceptUrlLoading(url, null);
    }

    /**
     * Handled exactly like shareMiscRecu; only the link differs.
     */
    void shareSingle(String url, WebJSEngine engine) {
        shareEngine(engine).shouldInterceptUrlLoading(url, null);
    }

    private ModuleShareWebJsEngine shareEngine(WebJSEngine engine) {
        return new ModuleShareWebJsEngine(engine.getCurAct(), engine.getWebView());
    }

    void wxBind(String url, final WebJSEngine engine) {
        Activity activity = engine.getCurAct();
        if (activity == null) {
            return;
        }
        // Both pages are read from the link before the authorisation starts and are kept for
        // onCompleted.
        final String successUrl = JavaScriptUtils.getValueForUrl(url, "successurl");
        final String failedUrl = JavaScriptUtils.getValueForUrl(url, "failurl");
        ShareDevice shareDevice = new ShareDevice();
        // At each step the listener is fetched from the engine again, not captured. A listener set
        // or replaced after the request still gets the later steps, and with none set the step is
        // dropped.
        shareDevice.setOnAuthResponse(new OnOAuthResponse() {
            @Override
            public void onSending(Platform.OAuthType oauthType) {
                OnOAuthListener listener = engine.getOnOAuthResponse();
                if (listener != null) {
                    listener.onSending(oauthType);
                }
            }

            @Override
            public void onCompleted(Platform.OAuthType oauthType, OAuthInfo oAuth) {
                OnOAuthListener listener = engine.getOnOAuthResponse();
                if (listener != null) {
                    listener.onCompleted(oauthType, oAuth, successUrl, failedUrl);
                }
            }

            @Override
            public void onFailed(Platform.OAuthType oauthType, String error) {
                OnOAuthListener listener = engine.getOnOAuthResponse();
                if (listener != null) {
                    listener.onFailed(oauthType, error);
                }
            }

            @Override
            public void onCanceled(Platform.OAuthType oauthType) {
                OnOAuthListener listener = engine.getOnOAuthResponse();
                if (listener != null) {
                    listener.onCanceled(oauthType);
                }
            }
        });
        // Always asks for WeChat authorisation, whatever the link holds.
        shareDevice.sendOAuthReq(activity, Platform.OAuthType.WX);
    }
}
