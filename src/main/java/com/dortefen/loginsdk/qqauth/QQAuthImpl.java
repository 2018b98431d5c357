/*
 * Runs QQ authorization through the Tencent SDK. getAuthInfo checks setup and whether QQ is
 * installed, stores the caller's callback in a static map under a time-based token, and starts
 * QQAuthActivity with that token. The activity gets a QQAuthUiListener and launches login. The
 * listener turns the outcome into a state code (0 success, 1 cancel, 2 failure), decoding the auth
 * data on success, and notifyCallback delivers it to the callback under that token and removes it.
 * All state is static, so the latest constructor call's context and app id apply to every
 * instance.
 */
package com.dortefen.loginsdk.qqauth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dortefen.loginsdk.base.log.SLog;
import com.dortefen.loginsdk.model.QQAuthInfoBean;
import com.dortefen.loginsdk.thirdapi.qqauth.IQQAuth;
import com.dortefen.loginsdk.thirdapi.qqauth.IQQAuthCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class QQAuthImpl implements IQQAuth {

    private final static String TAG = "QQServiceImpl";
    /**
     * 回调map
     */
    private final static HashMap sCallbackMap = new HashMap();
    /**
     * Created once by getTencentInstance, using the app id and context current at that moment.
     */
    private static Tencent mTencent;
    private static Context sContext;
    private static String sQQAppId;
    /**
     * True only when a constructor got a non-empty app id and a context; the entry points check it
     * before doing anything.
     */
    private static boolean isInit = false;
    /**
     * Comma-separated scope list that launchAuth hands to Tencent.login.
     */
    private static final String SCOPE_QQ = "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends" +
            "," + "upload_photo" + "," + "get_qq_level" + "," + "get_info" + "," + "add_share" + "," +
            "add_topic" +
            "," + "list_album" + "," + "upload_pic" + "," + "add_album" + "," + "set_user_face" +
            "," + "get_vip_info" + "," + "get_vip_rich_info" + "," + "get_intimate_friends_weibo" +
            "," + "match_nick_tips_weibo";
    /**
     * 回调token在Intent中的key
     */
    static final String QQ_AUTH_CALLBACK_TOKEN = "qq_auth_callback_token";

    public QQAuthImpl(Context context, String appId) {
        SLog.d(TAG, "QQServiceImpl:appId:" + appId);
        sContext = context.getApplicationContext();
        sQQAppId = appId;
        // Example: an empty appId leaves isInit false, so getAuthInfo reports state 3.
        if (!TextUtils.isEmpty(appId) && sContext != null) {
            isInit = true;
        }
    }

    /**
     * 获取腾讯实例
     */
    private static Tencent getTencentInstance() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(sQQAppId, sContext);
        }
        return mTencent;
    }

    /**
     * 获取UIlistener
     */
    static IUiListener getUiListener(String token, QQAuthActivity activity) {
        if (!isInit) {
            SLog.d(TAG, "getUiListener:params is not initialized");
            return null;
        }
        mTencent = getTencentInstance();
        return new QQAuthUiListener(token, activity);
    }

    /**
     * 启动QQ授权
     */
    static void launchAuth(QQAuthActivity activity, IUiListener listener) {
        if (!isInit) {
            SLog.d(TAG, "launchAuth:params is not initialized");
            return;
        }
        mTencent = getTencentInstance();
        // The result arrives in QQAuthActivity.onActivityResult, which forwards it to this
        // listener.
        mTencent.login(activity, SCOPE_QQ, listener);
    }

    private static class QQAuthUiListener implements IUiListener {
        private final String TAG2 = "QQAuthUiListener";
        private String mCallbackToken;
        private WeakReference mActivityWeak;

        /**
         * 授权页面UI 回调
         */
        QQAuthUiListener(String token, QQAuthActivity activity) {
            mCallbackToken = token;
            mActivityWeak = new WeakReference(activity);
        }

        @Override
        public void onComplete(Object o) {
            // Finishing first closes the activity whatever the outcome turns out to be.
            QQAuthActivity activity = (QQAuthActivity) mActivityWeak.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }

            // Ends the SDK session once the result is in hand; the payload in o is still decoded
            // below.
            if (mTencent != null && isInit) {
                //登出
                mTencent.logout(sContext);
            }
            if (o == null) {
                SLog.d(TAG2, "onComplete:o is null");
                notifyCallback(mCallbackToken, 2, "授权失败", null);
                return;
            }
            // Null or non-JSON payloads, and payloads missing openId or access_token after
            // decoding, all report state 2.
            if (!(o instanceof JSONObject)) {
                SLog.d(TAG2, "onComplete:o instanceof JSONObject false");
                notifyCallback(mCallbackToken, 2, "授权失败", null);
                return;
            }
            JSONObject oo = (JSONObject) o;
            QQAuthInfoBean authInfoBean = new QQAuthInfoBean();
            authInfoBean.decode(oo);
            if (TextUtils.isEmpty(authInfoBean.getOpenId()) || TextUtils.isEmpty(authInfoBean.getAccess_token())) {
                SLog.d(TAG2, "onComplete:openId or accessToken is empty");
                notifyCallback(mCallbackToken, 2, "授权失败", null);
                return;
            }
            notifyCallback(mCallbackToken, 0, "授权成功", authInfoBean);
        }

        @Override
        public void onError(UiError uiError) {
            QQAuthActivity activity = (QQAuthActivity) mActivityWeak.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            String errorMsg = "授权失败";
            // The default message is used only when uiError itself is null.
            if (uiError != null) {
                errorMsg = uiError.errorMessage;
            }
            SLog.d(TAG, "onError:" + errorMsg);
            notifyCallback(mCallbackToken, 2, errorMsg, null);
        }

        @Override
        public void onCancel() {
            QQAuthActivity activity = (QQAuthActivity) mActivityWeak.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            String errorMsg = "取消授权";
            SLog.d(TAG, "onError:" + errorMsg);
            // Cancellation is the only outcome reported with state 1.
            notifyCallback(mCallbackToken, 1, errorMsg, null);
        }

        @Override
        public void onWarning(int i) {
            // Warnings are reported to the caller as failures with state 2.
            SLog.d(TAG2, "onWarning:i = " + i);
            notifyCallback(mCallbackToken, 2, "授权失败", null);
        }
    }

    @Override
    public String getAppId() {
        return sQQAppId;
    }

    @Override
    public boolean isQQInstalled() {
        return getTencentInstance().isQQInstalled(sContext);
    }

    @Override
    public void getAuthInfo(IQQAuthCallback iqqAuthCallback) {
        // State codes here are 3 for not initialized, 2 for a missing SDK instance or context, and
        // 4 for QQ not installed; each returns before any activity starts.
        if (!isInit) {
            SLog.d(TAG, "getAuthInfo:params is not initialized");
            if (iqqAuthCallback != null) {
                iqqAuthCallback.onAuthFinished(3, "没有初始化QQ服务", null);
            }
            return;
        }
        mTencent = getTencentInstance();
        if (mTencent == null) {
            SLog.d(TAG, "getAuthInfo:mTencent is not initialized");
            if (iqqAuthCallback != null) {
                iqqAuthCallback.onAuthFinished(2, "没有初始化QQ服务", null);
            }
            return;
        }
        Context context = sContext;
        if (context == null) {
            SLog.d(TAG, "getAuthInfo:context is null");
            if (iqqAuthCallback != null) {
                iqqAuthCallback.onAuthFinished(2, "上下文为空", null);
            }
            return;
        }
        boolean qqInstalled = mTencent.isQQInstalled(context);
        if (!qqInstalled) {
            SLog.d(TAG, "getAuthInfo:qq  is not installed");
            if (iqqAuthCallback != null) {
                iqqAuthCallback.onAuthFinished(4, "QQ未安装，安装QQ之后请重试", null);
            }
            return;
        }
        // The token is the current time in milliseconds as a decimal string; it keys the map and
        // travels in the Intent.
        String token = String.valueOf(System.currentTimeMillis());
        sCallbackMap.put(token, iqqAuthCallback);
        Intent intent = new Intent(context, QQAuthActivity.class);
        intent.putExtra(QQ_AUTH_CALLBACK_TOKEN, token);
        // Needed because sContext is the application context rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 通知回调
     */
    private static void notifyCallback(String token, int state, String msg, QQAuthInfoBean authInfoBean) {
        // An empty token has no single owner, so every registered callback is notified and the map
        // is emptied.
        if (TextUtils.isEmpty(token)) {
            for (Map.Entry entry : (Set<Map.Entry>) sCallbackMap.entrySet()) {
                IQQAuthCallback iqqAuthCallback = (IQQAuthCallback) entry.getValue();
                if (iqqAuthCallback != null) {
                    try {
                        iqqAuthCallback.onAuthFinished(state, msg, authInfoBean);
                    } catch (Exception e) {
                        SLog.d(TAG, "notifyCallback", e);
                    }
                }
            }
            sCallbackMap.clear();
            return;
        }
        // Delivers to that token's callback only, then removes the entry so later notifications
        // for the token find nothing; callback exceptions are logged, not rethrown.
        IQQAuthCallback iqqAuthCallback = (IQQAuthCallback) sCallbackMap.get(token);
        if (iqqAuthCallback != null) {
            try {
                iqqAuthCallback.onAuthFinished(state, msg, authInfoBean);
            } catch (Exception e) {
                SLog.d(TAG, "notifyCallback", e);
            }
        }
        sCallbackMap.remove(token);
    }

}
