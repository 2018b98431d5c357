/*
 * Static entry points that connect login events and one-time data moves to the remembered-account
 * store behind UserDataCenter. setCurrInputAccountName records the account the user typed and
 * registers a login listener. When a login then succeeds with code 0, the typed name is saved
 * against the returned user id. migrateAccounts uses two preference flags so that copying existing
 * user records into the remembered list, or the later re-encoding of stored data, runs only while
 * its flag is unset.
 */
package com.dortefen.loginsdk.database.dao.remember;

import android.text.TextUtils;

import com.dortefen.loginsdk.database.UserDataCenter;
import com.dortefen.loginsdk.database.dao.userinfo.UserInfo2;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.storage.SpStrategyUtil;
import com.dortefen.loginsdk.task.callback.ICallback;

import java.util.ArrayList;

/**
 * 记住账号的管理类
 */
public final class RememberAccountMgr {
    private static final String TAG = "RememberAccountMgr";
    /**
     * Shared between setCurrInputAccountName and the login callback. It holds the last value set,
     * so a later login reuses it until it is replaced.
     */
    private static String currInputAccountName = "";

    private static final String moveDataFlagKey = "hasMoveData";
    private static final String upgradeFlagKey = "remember-upgrade";

    private static SimpleLoginCallback loginCallback = new SimpleLoginCallback() {
        @Override
        public void onLoginFinished(boolean isSuccess, String msg, LoginSDKBean bean) {
            // A failed login, a null bean or a nonzero code only logs, leaving the remembered list
            // unchanged.
            if (isSuccess && bean != null && bean.getCode() == 0) {
                saveInputAccountName(bean.getUserId());
            } else {
                LOGGER.d(TAG, "onLoginFinished , isSuccess = " + isSuccess + " , msg = " + msg + " , bean = " + (bean == null ? "null" : bean.toString()));
            }
        }
    };

    /**
     * @param callBack 返回历史账号列表回调接口
     */
    public static void queryAccounts(ICallback<ArrayList<UserInfo2>> callBack) {
        UserDataCenter.getInstance().getHistoryAccounts(callBack);
    }

    public static void saveAccount(String userId, String rememberUn) {
        // Returns only when both values are empty; otherwise both are passed to
        // deleteRememberAccount.
        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(rememberUn)) {
            return;

        }
        UserDataCenter.getInstance().deleteRememberAccount(userId, rememberUn);
    }

    /**
     * 历史账号迁移方法
     */
    public static void migrateAccounts() {
        if (!SpStrategyUtil.getBoolean(moveDataFlagKey, false)) {
            // Both flags are written before the asynchronous copy starts, so later calls skip this
            // branch and also the encryption branch below.
            SpStrategyUtil.putBoolean2(moveDataFlagKey, true);
            SpStrategyUtil.putBoolean2(upgradeFlagKey, true);
            LOGGER.d(TAG, "历史账号列表迁移开始-顺便加密");
            UserDataCenter.getInstance().getAllUserInfos(new ICallback() {
                @Override
                public void call(Object o) {
                    // The callback receives an untyped Object that is cast to a list of UserInfo2;
                    // a null or empty list only logs.
                    ArrayList<UserInfo2> userInfos = (ArrayList<UserInfo2>) o;

                    saveHistoryAccounts(userInfos);
                }

                public void saveHistoryAccounts(ArrayList<UserInfo2> userInfo2s) {
                    if (userInfo2s == null || userInfo2s.size() == 0) {
                        LOGGER.d(TAG, "没有历史数据");
                        return;
                    }
                    for (UserInfo2 userInfo2 : userInfo2s) {
                        LOGGER.d(TAG, "saveHistoryAccount: userID:" + userInfo2.userId
                                + " , inputName:" + userInfo2.rememberName);
                        UserDataCenter.getInstance().addRememberAccount(userInfo2.userId, userInfo2.rememberName);
                    }
                }
            });
        } else {
            // Reached only once the migration flag is already set. The upgrade flag is written
            // before encryptAllData is requested, so later calls do not request it again.
            if (!SpStrategyUtil.getBoolean(upgradeFlagKey, false)) {
                LOGGER.d(TAG, "历史账号加密");
                SpStrategyUtil.putBoolean2(upgradeFlagKey, true);
                UserDataCenter.getInstance().encryptAllData();
            }
        }
    }

    public static void setCurrInputAccountName(String account) {
        LOGGER.d(TAG, "setCurrInputAccountName >>> " + account);
        currInputAccountName = account;
        // An empty account still replaces the stored name but registers nothing, and
        // saveInputAccountName then returns early on the next login.
        if (!TextUtils.isEmpty(currInputAccountName)) {
            LoginClient.register(loginCallback);
        }
    }

    private static void saveInputAccountName(String userId) {
        LOGGER.d(TAG, "saveInputAccountName: userID:" + userId + " , inputName:" + currInputAccountName);
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(currInputAccountName)) return;
        UserDataCenter.getInstance().addRememberAccount(userId, currInputAccountName);
    }
}
