/*
 * Base Activity that reads a login flag, a share payload and a platform code from its launching
 * Intent. It lets the subclass build its API, then dispatches to onLogin or onShare.
 */
package com.dortefen.client.share.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.dortefen.client.share.core.info.ShareInfo;

/**
 * 自做一个SDK三方包，基类Activity
 */
public abstract class BaseCallBack extends Activity {

    // callback info
    protected static String PLATFORM_TYPE_KEY = "platform_type_key";
    protected static final String SHARE_INFO_KEY = "share_info_key";
    // login op
    protected static final String LOGIN_OP = "LOGIN_OP";
    // current platform type
    protected int mPlatform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不创建 title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Without an Intent, no API is created and neither callback fires.
        Intent commintent = getIntent();
        if (commintent == null) {
            return;
        }
        boolean isLogin = commintent.getBooleanExtra(LOGIN_OP, false);
        ShareInfo info = (ShareInfo) commintent.getSerializableExtra(SHARE_INFO_KEY);
        // Defaults to 0, the value of Platform.WEI_XIN_SESSION, when the extra is absent.
        mPlatform = getIntent().getIntExtra(PLATFORM_TYPE_KEY, 0);
        // Runs before dispatch so onLogin and onShare can use the API the subclass just created.
        onCreateAPI(savedInstanceState);
        // Login wins when both are present; with no login flag and no ShareInfo, nothing is
        // dispatched.
        if (isLogin) {
            onLogin();
        } else if (info != null) {
            onShare(info);
        }
    }

    /**
     * 创建api
     */
    protected abstract void onCreateAPI(Bundle savedInstanceState);

    /**
     * 分享触发
     */
    protected abstract void onShare(ShareInfo shareInfo);

    /**
     * 登陆触发
     */
    protected abstract void onLogin();

}
