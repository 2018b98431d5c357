package com.dortefen.client.framework.user.login.wuba;

import android.app.Activity;
import android.content.Context;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.AuthStorage;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.UserFactory;
import com.dortefen.client.framework.user.login.wuba.subscribe.OnCheckPPUFinishedOnSubscribe;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.loginsdk.external.LoginCallback;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.LoginSdk;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.qr.IQRCallback;
import com.dortefen.xxzl.sauron.util.AppInfo;

import rx.Observable;

/**
 * The app's way into the login SDK: its start, the login requests of the login screens, the
 * check of the stored session (PPU) and logout.
 */
public class LoginHelper {

    private static final String TAG = "LoginHelper";
    private static final String PRODUCT_ID = "zcm";
    /**
     * Starts as true; init() skips only after setPrivacyGranted(false).
     */
    private static boolean privacyGranted = true;

    /**
     * Starts the login SDK once the user has agreed to the privacy terms.
     */
    public static void init() {
        // A skipped init() is not retried. After setPrivacyGranted(true), init() must be called
        // again to register the SDK.
        if (!privacyGranted || Docker.getGlobalContext() == null) {
            Logger.td(TAG, "init skipped, privacy granted: " + privacyGranted);
            return;
        }
        LoginSdk.register(Docker.getGlobalContext(), new LoginSdk.LoginConfig().setProductId(PRODUCT_ID));
    }

    public static void setPrivacyGranted(boolean granted) {
        privacyGranted = granted;
    }

    /**
     * Whether the SDK holds a signed-in account; from tells the caller in the log.
     */
    public static boolean checkIsLogin(int from) {
        boolean login = LoginClient.isLogin();
        // from only labels the log line; it does not change the result.
        Logger.td(TAG, "checkIsLogin from " + from + ": " + login);
        return login;
    }

    /**
     * Asks the SDK to check the stored session; emits whether it is still valid.
     */
    public static Observable<Boolean> checkPPU() {
        Observable<Boolean> result = Observable.create(new OnCheckPPUFinishedOnSubscribe())
                .map(data -> data.isSuccess);
        // The check is started for each subscription, not when the observable is built. Nothing is
        // checked until someone subscribes, and every subscriber starts its own check.
        return result.doOnSubscribe(() -> LoginClient.checkPPU(false));
    }

    /**
     * Loads the signed-in account of the SDK as the app's auth, and its user as the one whose info
     * the login then completes.
     */
    public static void prepareUser() {
        AuthStorage.load58AuthInfo();
        Docker.getComponent(UserComponent.class).onPrepareUser(UserFactory.buildWubaUser());
    }

    /**
     * Same as prepareUser(), with isNeedSource passed to load58AuthInfo.
     */
    public static void prepareUser(boolean isNeedSource) {
        AuthStorage.load58AuthInfo(isNeedSource);
        Docker.getComponent(UserComponent.class).onPrepareUser(UserFactory.buildWubaUser());
    }

    public static void logOut() {
        LoginClient.logoutAccount();
    }

    /**
     * Gives the security SDK the id of the current user (empty when no one is signed in).
     */
    public static void updateXXZLCid() {
        long uid = User.getInstance().getUid();
        // A uid of 0 or below means no signed-in user, and the security SDK is given "".
        AppInfo.setUid(uid > 0 ? String.valueOf(uid) : "");
    }

    public static String getChannel() {
        // "" until the global context exists.
        return Docker.getGlobalContext() == null ? "" : AndroidUtil.getChannel(Docker.getGlobalContext());
    }

    /**
     * Pair with unregisterCallback; a callback left registered keeps getting the SDK's results.
     */
    public static void registerCallback(LoginCallback callback) {
        LoginClient.register(callback);
    }

    public static void unregisterCallback(LoginCallback callback) {
        LoginClient.unregister(callback);
    }

    public static boolean requestPhoneCode(Activity activity, String phone) {
        return LoginClient.requestPhoneCodeForLogin(activity, phone);
    }

    public static boolean requestLoginWithPhone(Activity activity, String phone, String code, String tokenKey) {
        return LoginClient.requestLoginWithPhone(activity, phone, code, tokenKey);
    }

    public static boolean requestLoginWithAccountPassword(Activity activity, String account, String password) {
        return LoginClient.requestLoginWithAccountPassword(activity, account, password);
    }

    public static void requestLoginForQQ(Context context) {
        LoginClient.launch(context, Request.LOGIN_QQ);
    }

    public static void requestLoginForWX(Context context) {
        LoginClient.launch(context, Request.LOGIN_WX);
    }

    public static void requestLoginForWB(Context context) {
        LoginClient.launch(context, Request.LOGIN_SINA);
    }

    public static void requestLoginBindPhone(Context context) {
        LoginClient.launch(context, Request.BIND_PHONE);
    }

    public static void launchUpdatePassword(Context context) {
        LoginClient.launch(context, Request.RETRIVE_PWD);
    }

    public static boolean isSupportProtocol(String protocol) {
        return LoginClient.isSupportProtocol(protocol);
    }

    public static void handleProtocol(String protocol, IQRCallback callback) {
        LoginClient.handleProtocol(protocol, callback);
    }
}
