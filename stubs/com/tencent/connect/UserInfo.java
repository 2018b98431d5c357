// Stand-in for the QQ open SDK's profile request (com.tencent.connect.UserInfo), which no registry
// serves: there is no QQ server here, so the listener is told that the profile cannot be read.
// See README, 'Stand-ins'.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public static final int ERROR_NO_SERVICE = -2;

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NO_SERVICE, "no QQ profile service", null));
        }
    }
}
