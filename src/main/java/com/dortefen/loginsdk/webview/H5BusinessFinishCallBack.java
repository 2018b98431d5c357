/*
 * Turns the result of a native step opened from H5 into an SDK callback, then closes the host
 * Activity. The numeric type string selects the business: password setting (1 and 4), phone
 * binding (2), binding that also clears remembered passwords (3), and the guide page (5). Each
 * recognised branch fills a PassportCommonBean and a callback type. Dispatcher2 is notified, and
 * the Activity finished, only when both have moved off their -1 defaults. A resultCode of "0"
 * means success; any other value, including null, means failure.
 */
package com.dortefen.loginsdk.webview;

import android.app.Activity;
import android.content.Intent;

import com.dortefen.loginsdk.activity.account.UserCommonWebActivity;
import com.dortefen.loginsdk.database.dao.remember.RememberAccountMgr;
import com.dortefen.loginsdk.database.dao.userinfo.UserInfo2;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.utils.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 包装H5跳转原生页面直接操作finish()的回调相关操作
 */
class H5BusinessFinishCallBack {
    private final String TAG = "H5BusinessFinishCallBack";
    private String type;
    private String resultCode;
    private String phone;

    /**
     * Weak, so this result holder does not keep the Activity alive after it is destroyed.
     */
    private WeakReference<Activity> activityRef;

    /**
     * 设置密码
     */
    private final static int TYPE_SET_PASSWORD_LEGACY = 1;
    /**
     * 绑定手机
     */
    private final static int TYPE_BIND_PHONE = 2;
    /**
     * 绑定手机，并清除记住的密码
     */
    private final static int TYPE_BIND_ACCOUNT = 3;
    /**
     * 新的更新密码
     */
    private final static int SET_PWD = 4;
    /**
     * 引导页输入用户信息
     */
    private final static int TYPE_GUIDE_PAGE = 5;

    H5BusinessFinishCallBack(Activity activity, String type, String resultCode, String phone) {
        this.activityRef = new WeakReference<>(activity);
        this.type = type;
        this.resultCode = resultCode;
        this.phone = phone;
    }

    void dispatchResult() {
        try {
            // A null or non-numeric type throws here; the catch at the end logs it, so nothing is
            // dispatched and the Activity stays open.
            int type = Integer.valueOf(this.type);

            Request request = null;
            PassportCommonBean bean = new PassportCommonBean();
            // -1 marks "no result yet"; every recognised branch except the guide-page early return
            // overwrites it, for success and failure alike.
            bean.setCode(-1);

            int callbackType = -1;

            if (TYPE_SET_PASSWORD_LEGACY == type || SET_PWD == type) {
                LOGGER.d(TAG, "新的更新密码：" + type);
                callbackType = 22;
                if ("0".equals(resultCode)) {
                    bean.setCode(0);
                    bean.setMsg("设置密码成功");
                } else {
                    bean.setCode(-146);
                    bean.setMsg("设置密码失败");
                }
            } else if (TYPE_BIND_PHONE == type) {
                //绑定手机
                if ("0".equals(resultCode)) {
                    // The flag and phone are stored only on success, before the callback below is
                    // sent.
                    LoginPrefs.setBindTel(true);
                    LoginPrefs.setUserPhone(phone);
                    bean.setCode(0);
                    bean.setMsg("绑定成功");
                } else {
                    bean.setCode(-139);
                    bean.setMsg("绑定失败");
                }
                callbackType = 3;
            } else if (TYPE_BIND_ACCOUNT == type) {
                callbackType = 4;
                if ("0".equals(resultCode)) {
                    // Runs only on success, before the prefs are updated and the callback is sent.
                    clearStoredPasswords();
                    LoginPrefs.setBindTel(true);
                    LoginPrefs.setUserPhone(phone);
                    bean.setCode(0);
                    bean.setMsg("绑定成功");
                } else {
                    bean.setCode(-139);
                    bean.setMsg("绑定失败");
                }
            } else if (type == TYPE_GUIDE_PAGE) {
                // When the web activity was opened with jump type "guide_page", the fill-info
                // success is recorded and the activity finished with no Dispatcher2 callback,
                // whatever resultCode is.
                if ("guide_page".equals(getPageTag())) {
                    UserCenter.getUserInstance().setJumpFillUserInfoSuccess();
                    if (activityRef != null && activityRef.get() instanceof UserCommonWebActivity) {
                        activityRef.get().finish();
                    }
                    return;
                }
                callbackType = 29;
                Intent intent = getActivityIntent();
                // Reuses the request from the intent only if its operate is 40; otherwise it
                // builds a new one with operate 40. Either way, the callback carries a request
                // whose operate is 40.
                if (intent != null && Dispatcher2.getRequest(intent) != null && Dispatcher2.getRequest(intent).getOperate() == 40) {
                    request = Dispatcher2.getRequest(intent);
                } else {
                    request = new Request.Builder().setOperate(40).create();
                }
                if ("0".equals(resultCode)) {
                    bean.setCode(0);
                    bean.setMsg("引导页操作完成");
                } else {
                    bean.setCode(-147);
                    bean.setMsg("引导页操作失败");
                }
            } else {
                // For an unknown type, both the code and callbackType stay -1, so the check below
                // sends nothing and the Activity stays open.
                LOGGER.d(TAG, "无法识别的业务：type" + this.type);
            }

            if (bean.getCode() != -1 && callbackType != -1) {
                Dispatcher2.notifyCallback(callbackType, bean.getCode() == 0, bean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(bean, request));

                if (activityRef != null && activityRef.get() != null) {
                    activityRef.get().finish();
                }
            }

        } catch (Exception e) {
            LOGGER.d("LoginBusinessFinishCtrl", "parser-format-error", e);
        }
    }


    /**
     * Returns null unless the host is a UserCommonWebActivity; an instanceof check on a collected
     * reference is false, so that case returns null too.
     */
    private String getPageTag() {
        if (activityRef != null && (activityRef.get() instanceof UserCommonWebActivity)) {
            UserCommonWebActivity commonWebActivity = (UserCommonWebActivity) activityRef.get();
            return commonWebActivity.getJumpType();
        }
        return null;
    }

    private Intent getActivityIntent() {
        if (activityRef != null && (activityRef.get() instanceof UserCommonWebActivity)) {
            Activity activity = activityRef.get();
            return activity.getIntent();
        }
        return null;
    }

    //释放保存的帐号密码
    private void clearStoredPasswords() {
        // For the current user only, an entry with a non-empty rememberName is saved again with an
        // empty second value; entries for other users are left as they are.
        RememberAccountMgr.queryAccounts(new ICallback() {
            @Override
            public void call(Object o) {
                handleAccounts((ArrayList<UserInfo2>) o);
            }

            public void handleAccounts(ArrayList<UserInfo2> accountList) {
                if (accountList == null || accountList.isEmpty()) {
                    return;
                }

                String currentUid = LoginPrefs.getUserId();
                for (UserInfo2 userInfo : accountList) {
                    if (userInfo.userId.equals(currentUid) && StringUtils2.isNotEmpty(userInfo.rememberName)) {
                        RememberAccountMgr.saveAccount(userInfo.userId, "");
                    }
                }
            }
        });
    }
}
