/*
 * Supplies ZLog with the app's environment: product name, application, user id, debug flag,
 * network and login state, and permission checks. Each value is read from Docker, User,
 * AuthStorage or NetworkDetection on every call rather than cached.
 */
package com.dortefen.client.framework.zlog;

import android.app.Application;
import android.text.TextUtils;

import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.AuthInfo;
import com.dortefen.client.framework.user.AuthStorage;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.zlog.ZLogBaseAppEnv;

public class ZLogAppEnv extends ZLogBaseAppEnv {

    @Override
    protected String getProductName() {
        return "zcm_zlog";
    }

    @Override
    public Application getApplication() {
        return Docker.getGlobalContext();
    }

    @Override
    public String getUid() {
        // Falls back from the logged-in user's uid to the stored auth info's uid, then to fixed
        // codes: "102" with no auth info, "103" when the auth uid is empty, and "104" when an
        // exception left no uid. For example, no logged-in user and a null AuthInfo returns "102".
        String uid = null;
        try {
            if (!User.getInstance().isEmpty()) {
                uid = String.valueOf(User.getInstance().getUid());
            }
            if (!TextUtils.isEmpty(uid)) {
                return uid;
            }

            AuthInfo authInfo = AuthStorage.getCurAuthInfo();

            if (authInfo == null) {
                uid = "102";
            } else {
                uid = authInfo.uid;
            }

            if (TextUtils.isEmpty(uid)) {
                uid = "103";
            }

            return uid;
        } catch (Exception e) {
            e.printStackTrace();
            // A uid already found before the exception is still returned.
            if (TextUtils.isEmpty(uid)) {
                uid = "104";
            }
            return uid;
        }
    }

    @Override
    public boolean isDebug() {
        return Docker.isDebug();
    }

    @Override
    public int getCurNetType() {
        return NetworkDetection.getNetworkState(Docker.getGlobalContext());
    }

    @Override
    public boolean isNetAvailable() {
        return NetworkDetection.getIsConnected(Docker.getGlobalContext());
    }

    @Override
    public boolean isUserLogin() {
        return !User.getInstance().isEmpty();
    }

    @Override
    public boolean checkHasPermission(String[]... permissions) {
        return ZCMPermissions.isHasPermission(Docker.getGlobalContext(), permissions);
    }
}
