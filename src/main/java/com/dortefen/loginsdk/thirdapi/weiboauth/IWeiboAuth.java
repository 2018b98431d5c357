package com.dortefen.loginsdk.thirdapi.weiboauth;

/**
 * The Weibo sign-in bridge that the host app injects (LoginSdk.LoginConfig.injectWeiboAuth).
 */
public interface IWeiboAuth {
    void authorize(IWeiboAuthCalback callback);

    boolean isWeiboInstalled();

    String getAppId();

    interface IWeiboAuthCalback {
        /**
         * Reports how authorize ended: an error code and message, together with the auth info.
         */
        void onWeiBoAuthFinished(int errorCode, String errorMsg, WeiboAuthInfoBean authInfoBean);
    }
}
