/*
 * Tracks one login attempt at a time and reports how long it took from start to success, with the
 * previous and current login types and whether a challenge happened. onLoginStart first reports
 * the login type, then, for tracked operate codes, records the start time, the stored previous
 * type and the current code, and resets the challenge flag. onChallengeEntered may set that flag,
 * and a successful onLoginResult for a tracked code sends one summary event and closes the
 * attempt. All state is static and guarded by one lock, so a new start overwrites an attempt that
 * never succeeded.
 */
package com.dortefen.loginsdk.report;

import android.text.TextUtils;

import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.storage.LoginPrefs;

/**
 * 用于登录耗时统计：
 * 上次登陆的登陆方式、最后一次登陆成功时间、本次进入登陆页面选择的登陆方式、本次进入登陆页面到本次登陆成功之间消耗的时间、本次登陆过程是否发生challenge流程
 */
public final class LoginStatReporter {

    private static final String LAST_LOGIN_SUCCESS_KEY = "last_login_success_time";
    /**
     * Start time of the current attempt in milliseconds, set in onLoginStart.
     */
    private static long lastLoginTime;
    /**
     * Type read from LoginPrefs at start, meaning the value stored before this attempt.
     */
    private static int lastLoginType;
    private static int currentLoginType;
    private static boolean challengeEntered;
    private static final Object mLock = new Object();

    /**
     * Stays true after a failed result, so a later success still closes the attempt.
     */
    private static boolean loginInProgress = false;

    /**
     * reportLoginType runs outside the lock and before the tracked check, so code 44 still sends a
     * login type event. request must be non-null, because getOperate is then called without a
     * check.
     */
    public static void onLoginStart(Request request) {
        reportLoginType(request);
        synchronized (mLock) {
            if (!isTrackedOperate(request.getOperate())) {
                return;
            }

            loginInProgress = true;
            lastLoginTime = System.currentTimeMillis();
            lastLoginType = LoginPrefs.getLoginType();
            currentLoginType = request.getOperate();
            challengeEntered = false;
        }
    }

    /**
     * Only true sets the flag; false never clears it, and calls outside an attempt are ignored.
     */
    public static void onChallengeEntered(boolean entered) {
        synchronized (mLock) {
            if (!loginInProgress) {
                return;
            }
            if (entered) {
                challengeEntered = true;
            }
        }
    }

    /**
     * Reports only on success, with a non-null request, during an attempt and for a tracked code.
     * Any other call leaves the attempt open.
     */
    public static void onLoginResult(boolean result, Request request) {
        synchronized (mLock) {
            if (request == null || !result || !loginInProgress) {
                return;
            }

            if (!isTrackedOperate(request.getOperate())) {
                return;
            }
            loginInProgress = false;
            // The previous success time is read before being overwritten, so the event carries the
            // prior success (0 if none) while storage keeps this one.
            long lastLoginSuccessTime = LoginPrefs.getLong(LAST_LOGIN_SUCCESS_KEY, 0);
            long currentTimeMillis = System.currentTimeMillis();
            LoginPrefs.putLong(LAST_LOGIN_SUCCESS_KEY, currentTimeMillis);
            // Example: a start at 1000 ms and a success at 4500 ms give a loginConsumeTime of
            // 3500.
            long loginConsumeTime = currentTimeMillis - lastLoginTime;

            // currEnterLoginType is the code recorded at start and currLoginType is the finishing
            // request's code, so the two differ when the attempt ends through another tracked
            // method.
            ReportBuilder.create(ReportEventIds.LAST_LOGIN_STAT_EVENT)
                    .withParam("lastLoginType", loginTypeName(lastLoginType))
                    .withParam("lastLoginSuccessTime", lastLoginSuccessTime + "")
                    .withParam("currEnterLoginType", loginTypeName(currentLoginType))
                    .withParam("currLoginType", loginTypeName(request.getOperate()))
                    .withParam("loginConsumeTime", loginConsumeTime + "")
                    .withParam("isEnterChallenge", challengeEntered ? "1" : "0")
                    .report();
        }
    }

    /**
     * Labels five operate codes and sends nothing for any other code. Its set differs from
     * isTrackedOperate: 44 is labelled here but is not tracked.
     */
    private static void reportLoginType(Request request) {
        if (request == null) {
            return;
        }

        String loginType = null;
        if (request.getOperate() == 1) {
            loginType = "recommend";
        } else if (request.getOperate() == 21) {
            loginType = "phone";
        } else if (request.getOperate() == 33) {
            loginType = "gateway";
        }else if (request.getOperate() == 35){
            loginType="account";
        }else if(request.getOperate() == 44){
            loginType = "biometric";
        }
        if (TextUtils.isEmpty(loginType)) {
            return;
        }

        ReportBuilder.create(ReportEventIds.LOGIN_TYPE_STAT_EVENT)
                .withParam("loginType", loginType)
                .report();
    }

    /**
     * 只统计下面这些登录方式，其他类型剔除掉
     */
    private static boolean isTrackedOperate(int operateType) {
        // Keep in step with loginTypeName, which names exactly these eleven codes; a tracked code
        // added here alone would report as unKnown.
        switch (operateType) {
            case 1:
            case 2:
            case 30:
            case 20:
            case 21:
            case 24:
            case 25:
            case 11:
            case 33:
            case 34:
            case 35:
                return true;
            default:
                return false;
        }
    }

    /**
     * lastLoginType comes from storage and can hold any stored value, so a code outside this list,
     * such as 44, becomes unKnown.
     */
    private static String loginTypeName(int loginType) {
        String loginTypeName;
        switch (loginType) {
            case 1:
                loginTypeName = "login";
                break;
            case 2:
                loginTypeName = "register";
                break;
            case 30:
                loginTypeName = "finger";
                break;
            case 20:
                loginTypeName = "retrieve_pwd";
                break;
            case 21:
                loginTypeName = "phoneLogin";
                break;
            case 24:
                loginTypeName = "qq";
                break;
            case 25:
                loginTypeName = "sina";
                break;
            case 11:
                loginTypeName = "wx";
                break;
            case 33:
                loginTypeName = "gateway";
                break;
            case 34:
                loginTypeName = "auth";
                break;
            case 35:
                loginTypeName = "account";
                break;
            default:
                loginTypeName = "unKnown";
                break;
        }
        return loginTypeName;
    }
}
