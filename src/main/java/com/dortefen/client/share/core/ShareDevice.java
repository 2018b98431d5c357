/*
 * Routes share, OAuth login and mini-program launch requests to the WeChat, QQ, URL and MMS
 * handlers, then turns the asynchronous results back into calls on three listener interfaces.
 * Construction and each request method call NotifyUtils.release and then register this instance:
 * registerAll, or registerLaunchMiniWX for a mini-program launch. share and shareImg skip both
 * steps when the context is null. Results come back through onReceive, which looks the entity's
 * action up in three Platform maps and picks a handler by the status prefix. A final status, or a
 * missing listener, releases the registration; a sending or sharing status keeps it.
 */
package com.dortefen.client.share.core;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.dortefen.client.share.R;
import com.dortefen.client.share.core.info.OAuthInfo;
import com.dortefen.client.share.core.info.PicInfo;
import com.dortefen.client.share.core.info.ShareInfo;
import com.dortefen.client.share.core.info.WebInfo;
import com.dortefen.client.share.core.subscribe.SubscribeEntity;
import com.dortefen.client.share.core.subscribe.Subscriber;
import com.dortefen.client.share.platform.mm.MMSCallBack;
import com.dortefen.client.share.platform.qq.QQCallBack;
import com.dortefen.client.share.platform.url.UrlCallBack;
import com.dortefen.client.share.platform.wx.WXProxy;
import com.dortefen.client.share.utils.Util;

public class ShareDevice implements Subscriber {
    /**
     * Every status string is one of three prefixes plus a suffix, for example STATE_COMPLETED is
     * "STATE_SHARE_COMPLETED". onReceive dispatches with startsWith on these prefixes, so a new
     * status must keep its family's prefix. The prefixes "STATE_SHARE", "STATE_OAUTH" and
     * "LAUNCH_MINI" never start with one another.
     */
    public static final String SHARE_STATE = "STATE_SHARE";
    public static final String STATE_OAUTH = "STATE_OAUTH";

    public static final String STATE_SHARING = SHARE_STATE + "_SHARING";
    public static final String STATE_COMPLETED = SHARE_STATE + "_COMPLETED";
    public static final String STATE_FAILED = SHARE_STATE + "_FAILED";
    public static final String STATE_CANCELED = SHARE_STATE + "_CANCELED";

    public static final String STATE_OAUTH_SENDING = STATE_OAUTH + "_SENDING";
    public static final String STATE_OAUTH_COMPLETED = STATE_OAUTH + "_COMPLETED";
    public static final String STATE_OAUTH_FAILED = STATE_OAUTH + "_FAILED";
    public static final String STATE_OAUTH_CANCELED = STATE_OAUTH + "_CANCELED";

    public static final String LAUNCH_MINI = "LAUNCH_MINI";

    /**
     * The mini-program family has only a sending and a failed status, with no completed or
     * canceled one.
     */
    public static final String LAUNCH_MINI_PROGRAM_SENDING = LAUNCH_MINI + "_PROGRAM_SENDING";
    public static final String LAUNCH_MINI_PROGRAM_FAILED = LAUNCH_MINI + "_PROGRAM_FAILED";

    /**
     * Any listener may be null. When a result arrives for a family whose listener is null, that
     * result is dropped and the registration is released.
     */
    private OnOAuthResponse mOnAuthResponse;
    private OnHandleResponse mOnHandleResponse;

    private OnLaunchMiniProgramResponse launchMiniProgramResponse;

    /**
     * Registering here means results can reach this device before any request method is called.
     */
    public ShareDevice() {
        NotifyUtils.release();
        NotifyUtils.registerAll(this);
    }

    public void setOnAuthResponse(OnOAuthResponse response) {
        mOnAuthResponse = response;
    }

    public void setOnHandleResponse(OnHandleResponse response) {
        mOnHandleResponse = response;
    }


    public void setOnLaunchMiniProgramResponse(OnLaunchMiniProgramResponse launchMiniProgramResponse) {
        this.launchMiniProgramResponse = launchMiniProgramResponse;
    }

    /**
     * QQ login starts with no install check. The WeChat branch checks only that the app is
     * installed, not API support, and on failure shows a toast without calling onNoInstall. Any
     * other OAuthType only re-registers.
     */
    public void sendOAuthReq(Context context, Platform.OAuthType oAuthType) {
        NotifyUtils.release();
        NotifyUtils.registerAll(this);

        if (oAuthType == Platform.OAuthType.QQ) {
            QQCallBack.login(context);
        } else if (oAuthType == Platform.OAuthType.WX) {
            WXProxy wxProxy = new WXProxy(context, false);
            if (wxProxy.isWXAppInstalled()) {
                wxProxy.sendAuthReq();
            } else {
                ShadowToast.show(Toast.makeText(context, "你尚未安装微信，请安装微信后再试", Toast.LENGTH_LONG));
            }
        }
    }

    /**
     * Unlike sendOAuthReq, this requires both an installed app and API support, and it passes true
     * to WXProxy. It is the only path that reports onNoInstall(WX), and it does so only when an
     * auth listener is set.
     */
    public void sendOAuthReqForWXPubic(Context context) {
        NotifyUtils.release();
        NotifyUtils.registerAll(this);

        WXProxy wxProxy = new WXProxy(context, true);
        if (wxProxy.isWXAppInstalled() && wxProxy.isWXAppSupportAPI()) {
            wxProxy.sendAuthReq();
        } else {
            ShadowToast.show(Toast.makeText(context, "你尚未安装微信，请安装微信后再试", Toast.LENGTH_LONG));
            if (mOnAuthResponse != null) {
                mOnAuthResponse.onNoInstall(Platform.OAuthType.WX);
            }
        }
    }

    public void launchMiniProgramForWXPubic(Context context, String miniProgramOriginID, String path, String miniprogramType) {
        // Maps the text code to an int: "1" gives 1, "2" gives 2, and anything else, including
        // null, "" or "3", stays 0.
        int type = 0;
        if (!TextUtils.isEmpty(miniprogramType)) {
            if ("1".equals(miniprogramType))
                type = 1;
            else if ("2".equals(miniprogramType))
                type = 2;
        }
        NotifyUtils.release();
        // Registers through registerLaunchMiniWX instead of registerAll. Results are then handled
        // by handleLaunchMiniCallBack, which needs launchMiniProgramResponse to be set.
        NotifyUtils.registerLaunchMiniWX(this);

        WXProxy wxProxy = new WXProxy(context, true);
        if (wxProxy.isWXAppInstalled() && wxProxy.isWXAppSupportAPI()) {
            wxProxy.launchMiniProgram(miniProgramOriginID, path, type);
        } else {
            // On failure only a toast is shown; launchMiniProgramResponse is not called.
            ShadowToast.show(Toast.makeText(context, "你尚未安装微信，请安装微信后再试", Toast.LENGTH_LONG));
        }
    }

    public void shareImg(Context context, int platform, PicInfo picInfo) {
        // A null context returns before release, so whatever was registered earlier stays
        // registered.
        if (context == null) return;
        NotifyUtils.release();
        NotifyUtils.registerAll(this);

        // Only the two WeChat targets and the two QQ targets are handled. URL, MMS and any other
        // value reach default and do nothing after re-registering.
        switch (platform) {
            case Platform.WEI_XIN_SESSION:
                WXProxy wxProxy = new WXProxy(context);
                // Both WeChat targets need the app installed and the API supported; otherwise a
                // long toast from a string resource is shown.
                if (wxProxy.isWXAppInstalled() && wxProxy.isWXAppSupportAPI()) {
                    wxProxy.share(picInfo, Platform.WEI_XIN_SESSION);
                } else {
                    ShadowToast.show(Toast.makeText(context, context.getResources().getString(R.string.not_install_or_support_current_wx_login), Toast.LENGTH_LONG));
                }
                break;
            case Platform.WEI_XIN_TIMELINE:
                WXProxy wxCircleProxy = new WXProxy(context);
                if (wxCircleProxy.isWXAppInstalled() && wxCircleProxy.isWXAppSupportAPI()) {
                    wxCircleProxy.share(picInfo, Platform.WEI_XIN_TIMELINE);
                } else {
                    ShadowToast.show(Toast.makeText(context, context.getResources().getString(R.string.not_install_or_support_current_wx_login), Toast.LENGTH_LONG));
                }
                break;
            case Platform.QQ:
                // Both QQ targets check that the QQ package is installed through
                // Util.checkApkExist before handing the picture on.
                if (Util.checkApkExist(context, "com.tencent.mobileqq")) {
                    QQCallBack.shareQQ(picInfo, context);
                } else {
                    ShadowToast.show(Toast.makeText(context, context.getResources().getString(R.string.not_install_qq_login), Toast.LENGTH_LONG));
                }
                break;
            case Platform.QQ_ZONE:
                if (Util.checkApkExist(context, "com.tencent.mobileqq")) {
                    QQCallBack.shareQZone(picInfo, context);
                } else {
                    ShadowToast.show(Toast.makeText(context, context.getResources().getString(R.string.not_install_qq_login), Toast.LENGTH_LONG));
                }
                break;
            default:
                break;
        }
    }

    public void share(Context context, int platform, ShareInfo shareInfo) {
        if (context == null) return;
        NotifyUtils.release();
        NotifyUtils.registerAll(this);
        // Adds URL and MMS, which run with no install check. A platform value not listed here
        // matches no case, and the device stays registered.
        switch (platform) {
            case Platform.WEI_XIN_SESSION:
                // true only for a WebInfo whose getWxMiniInfo is non-null; a WebInfo without it,
                // or a PicInfo, gives false. Only the session target passes this flag; the
                // timeline target always uses the one-argument constructor.
                boolean needSetWebpageInfo = false;
                if (shareInfo instanceof WebInfo && ((WebInfo) shareInfo).getWxMiniInfo() != null) {
                    // 分享微信小程序
                    needSetWebpageInfo = true;
                }
                WXProxy wxProxy = new WXProxy(context, needSetWebpageInfo);

                if (wxProxy.isWXAppInstalled() && wxProxy.isWXAppSupportAPI()) {
                    wxProxy.share(shareInfo, Platform.WEI_XIN_SESSION);
                } else {
                    ShadowToast.show(Toast.makeText(context, context.getResources().getString(R.string.not_install_or_support_current_wx_login), Toast.LENGTH_LONG));
                }
                break;
            case Platform.WEI_XIN_TIMELINE:
                WXProxy wxCircleProxy = new WXProxy(context);
                if (wxCircleProxy.isWXAppInstalled() && wxCircleProxy.isWXAppSupportAPI()) {
                    wxCircleProxy.share(shareInfo, Platform.WEI_XIN_TIMELINE);
                } else {
                    ShadowToast.show(Toast.makeText(context, context.getResources().getString(R.string.not_install_or_support_current_wx_login), Toast.LENGTH_LONG));
                }
                break;
            case Platform.QQ:
                if (Util.checkApkExist(context, "com.tencent.mobileqq")) {
                    QQCallBack.shareQQ(shareInfo, context);
                } else {
                    ShadowToast.show(Toast.makeText(context, context.getResources().getString(R.string.not_install_qq_login), Toast.LENGTH_LONG));
                }
                break;
            case Platform.QQ_ZONE:
                if (Util.checkApkExist(context, "com.tencent.mobileqq")) {
                    QQCallBack.shareQZone(shareInfo, context);
                } else {
                    ShadowToast.show(Toast.makeText(context, context.getResources().getString(R.string.not_install_qq_login), Toast.LENGTH_LONG));
                }
                break;
            case Platform.URL:
                UrlCallBack.share(context, shareInfo);
                break;
            case Platform.MMS:
                MMSCallBack.share(shareInfo, context);
                break;
        }
    }

    @Override
    public void onReceive(SubscribeEntity entity) {
        // A null entity releases the registration and delivers nothing.
        if (entity == null) {
            NotifyUtils.release();
            return;
        }
        // The same action is looked up in all three maps, and each result is passed only to its
        // own handler. If no map knows the action, the registration is released.
        Integer state = Platform.sharePlatform.get(entity.getAction());
        Platform.OAuthType oAuthType = Platform.oAuthPlatform.get(entity.getAction());
        Platform.MiniProgramType miniProgramType = Platform.launchMiniPlatform.get(entity.getAction());

        if (state == null && oAuthType == null && miniProgramType == null) {
            NotifyUtils.release();
            return;
        }
        // If the data is not a CallBackInfo, or its status is empty, nothing is delivered and the
        // registration is kept.
        Object object = entity.getData();
        if (object instanceof CallBackInfo) {
            CallBackInfo callBackInfo = (CallBackInfo) object;
            if (TextUtils.isEmpty(callBackInfo.getStatue())) {
                return;
            }
            // The prefix of the status, not the map that matched, chooses the handler.
            if (callBackInfo.getStatue().startsWith(SHARE_STATE)) {
                handleShareCallBack(callBackInfo, state);
            } else if (callBackInfo.getStatue().startsWith(STATE_OAUTH)) {
                handleOauthCallBack(callBackInfo, oAuthType);
            } else if (callBackInfo.getStatue().startsWith(LAUNCH_MINI)) {
                handleLaunchMiniCallBack(callBackInfo, miniProgramType);
            } else {
                NotifyUtils.release();
            }
        }
    }

    private void handleShareCallBack(CallBackInfo callBackInfo, int platform) {
        if (mOnHandleResponse == null) {
            NotifyUtils.release();
            return;
        }
        // SHARING informs the listener but keeps the registration so that the final result can
        // still arrive. COMPLETED, CANCELED and FAILED call the listener and then release. A
        // status that has the prefix but no match here does nothing.
        if (STATE_SHARING.equals(callBackInfo.getStatue())) {
            mOnHandleResponse.onSharing(platform);
        } else if (STATE_COMPLETED.equals(callBackInfo.getStatue())) {
            mOnHandleResponse.onCompleted(platform);
            NotifyUtils.release();
        } else if (STATE_CANCELED.equals(callBackInfo.getStatue())) {
            mOnHandleResponse.onCanceled(platform);
            NotifyUtils.release();
        } else if (STATE_FAILED.equals(callBackInfo.getStatue())) {
            mOnHandleResponse.onFailed(platform, callBackInfo.getError());
            NotifyUtils.release();
        }
    }

    private void handleOauthCallBack(CallBackInfo callBackInfo, Platform.OAuthType oAuthType) {
        if (mOnAuthResponse == null) {
            NotifyUtils.release();
            return;
        }
        if (STATE_OAUTH_SENDING.equals(callBackInfo.getStatue())) {
            mOnAuthResponse.onSending(oAuthType);
        } else if (STATE_OAUTH_COMPLETED.equals(callBackInfo.getStatue())) {
            // The listener receives the payload only when it is an OAuthInfo. For example, a
            // completed login carrying a String payload calls onCompleted(type, null).
            Object o = callBackInfo.getObject();
            if (o instanceof OAuthInfo) {
                OAuthInfo oAuthInfo = (OAuthInfo) o;
                mOnAuthResponse.onCompleted(oAuthType, oAuthInfo);
            } else {
                mOnAuthResponse.onCompleted(oAuthType, null);
            }
            NotifyUtils.release();
        } else if (STATE_OAUTH_CANCELED.equals(callBackInfo.getStatue())) {
            mOnAuthResponse.onCanceled(oAuthType);
            NotifyUtils.release();
        } else if (STATE_OAUTH_FAILED.equals(callBackInfo.getStatue())) {
            mOnAuthResponse.onFailed(oAuthType, callBackInfo.getError());
            NotifyUtils.release();
        }
    }

    private void handleLaunchMiniCallBack(CallBackInfo callBackInfo, Platform.MiniProgramType miniProgramType) {
        if (launchMiniProgramResponse == null) {
            NotifyUtils.release();
            return;
        }
        // Sending keeps the registration and failed releases it. No success status is handled, so
        // a successful launch never releases here.
        if (LAUNCH_MINI_PROGRAM_SENDING.equals(callBackInfo.getStatue())) {
            launchMiniProgramResponse.onSending(miniProgramType);
        }  else if (LAUNCH_MINI_PROGRAM_FAILED.equals(callBackInfo.getStatue())) {
            launchMiniProgramResponse.onFailed(miniProgramType, callBackInfo.getError());
            NotifyUtils.release();
        }
    }
}
