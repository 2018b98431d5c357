/*
 * Checks whether the com.huawei.hwid package on the device is missing or older than a required
 * version, and fetches an HMS push token when called from the app's launcher activity. The
 * constructor stores the context that isHwidUpdateNeeded later uses for its package lookup, so the
 * manager has to be built with a non-null context before that call. connectHmsService reads the
 * app id from the AppGallery Connect config, requests a token for it, and hands any non-empty
 * token to the shared PushDispatcher under the label "hw". Failures are logged and swallowed.
 */
package com.dortefen.wbpush.emotionos;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.dortefen.wbpush.dispatch.PushConstants;
import com.dortefen.wbpush.dispatch.PushDispatcher;
import com.dortefen.wbpush.logging.HmsUtils;
import com.dortefen.wbpush.logging.PushUtils;

import java.util.Iterator;
import java.util.Set;

public class HmsPushManager {

    /**
     * Set only when the constructor receives a non-null context; otherwise it stays null.
     */
    private Context context;


    public HmsPushManager(Context mContext) {
        if (mContext != null) {
            this.context = mContext;
            PushUtils.logDebug("HmsPushManager", "init push ");

            // A context that is not an Application is only logged, not rejected, and the reference
            // is kept either way.
            if (!(this.context instanceof Application)) {
                PushUtils.logDebug("HmsPushManager", "context  instanceof is not Application");
            }
        } else {
            PushUtils.logDebug("HmsPushManager", "context is null");
        }

    }

    /**
     * 判断当前手机中是否集成HMS，是否需要更新
     */
    public boolean isHwidUpdateNeeded() {

        boolean isHmsSupport = HmsUtils.isHmsSupported();

        // When HMS support is reported absent, the answer is true at once and no package lookup
        // happens.
        if (!isHmsSupport) {

            return true;
        }

        PackageManager pm = context.getPackageManager();
        // Stays 0 when getPackageInfo throws because the package is not installed, so a missing
        // package is compared as version 0.
        int HwidVersionCode = 0;
        try {
            PackageInfo pi = pm.getPackageInfo("com.huawei.hwid", 0);
            if (null != pi) {

                HwidVersionCode = pi.versionCode;
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        // True only when the installed version is strictly below PushConstants.VERSION_CODE; an
        // equal version counts as current.
        return HwidVersionCode < PushConstants.VERSION_CODE;

    }

    /**
     * 获取hms 的token
     */
    public void connectHmsService(Activity launcherActivity) {

        try {
            PushUtils.logDebug("HmsPushManager", "connectHmsService run launcherActivity="+launcherActivity);
            if (null != launcherActivity) {
                Intent intent = launcherActivity.getIntent();
                String actionName = intent.getAction();
                Set<String> categories = intent.getCategories();
                // Only a MAIN action (compared case-insensitively) that also has a LAUNCHER
                // category goes on to the token request; every other combination is just logged.
                if (null != actionName && actionName.equalsIgnoreCase("android.intent.action.MAIN")) {
                    if (null != categories) {
                        boolean isLauncher = false;
                        Iterator<String> iterator = categories.iterator();
                        while(iterator.hasNext()) {
                            String category = iterator.next();
                            if (category.equalsIgnoreCase("android.intent.category.LAUNCHER")) {
                                isLauncher = true;
                                break;
                            }
                        }
                        PushUtils.logDebug("HmsPushManager", "connectHmsService run isLaucncher="+isLauncher);
                        if(isLauncher) {
                            AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(launcherActivity);
                            String appId = config.getString("client/app_id");
                            PushUtils.logDebug("HmsPushManager", "hms appid :" + appId);
                            String msgType = "HCM";
                            // getToken blocks until the HMS service answers, and it can return an
                            // empty string when the token is delivered later through
                            // HmsPushService.onNewToken.
                            String token = HmsInstanceId.getInstance(launcherActivity).getToken(appId, msgType);
                            PushUtils.logDebug("HmsPushManager", "hms getToken :" + token);
                            if (!TextUtils.isEmpty(token)) {
                                // The label "hw" and the success flag true are the same values
                                // HmsPushService.onNewToken passes for a token it receives.
                                PushDispatcher.getInstance().onRegisterResult("hw", token, true);
                            }
                        }else {
                            PushUtils.logDebug("HmsPushManager", "categories is not  CATEGORY_LAUNCHER");
                        }

                    } else {
                        PushUtils.logDebug("HmsPushManager", "categories is null ");
                    }

                } else {
                    PushUtils.logDebug("HmsPushManager", "action is null or actionName is not ACTION_MAIN");
                }

            }
        } catch (Exception e) {

            // Any exception from the config lookup or from getToken ends here and is only logged,
            // so nothing is dispatched.
            PushUtils.logError("HmsPushManager", "connectHmsService exception:" + e.toString());
        }

    }
}
