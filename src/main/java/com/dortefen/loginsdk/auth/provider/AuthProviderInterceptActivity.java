/*
 * Entry point for an auth deep link: it removes the scheme prefix built from this app's package
 * name from the incoming URI and passes the rest to LoginClient.handleRequestAuthData. It then
 * waits for the auth token result, hands it back through LoginClient.callbackAuthTokenFinished and
 * closes.
 */
package com.dortefen.loginsdk.auth.provider;

import android.content.Intent;
import android.os.Bundle;

import com.dortefen.loginsdk.activity.LoginBaseActivity;
import com.dortefen.loginsdk.auth.bean.ResponseAuthBean;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.SimpleLoginCallback;

/**
 * 授权入口
 * <p/>
 * usage: passportsdk://packageName:8080/auth?params=
 */
public class AuthProviderInterceptActivity extends LoginBaseActivity {

    /**
     * %s is filled with getPackageName(), so the prefix is removed only from a URI whose host is
     * this app's own package.
     */
    private final String scheme = "passportsdk://%s:8080/auth?params=";//协议头


    private SimpleLoginCallback mLoginCallback = new SimpleLoginCallback() {
        @Override
        public void onAuthTokenFinished(boolean result, String errorMessage, ResponseAuthBean responseAuthBean) {
            super.onAuthTokenFinished(result, errorMessage, responseAuthBean);
            LoginClient.callbackAuthTokenFinished(responseAuthBean);
            finish();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the data is handed over, so the token result can reach this callback.
        LoginClient.register(mLoginCallback);

        Intent intent = getIntent();
        String format = String.format(scheme, getPackageName());
        // An intent without data passes an empty string on.
        String data = intent.getDataString() != null ? intent.getDataString().replace(format, "") : "";
        LoginClient.handleRequestAuthData(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginClient.unregister(mLoginCallback);

    }


}
