/*
 * Supplies the common request parameters for the operations module by reading them on each call
 * from app-wide services, singletons and stored preferences, with no state of its own; location
 * falls back to 0, city to an empty string, and VIP and auth type to fixed default codes when
 * their source is missing.
 */
package com.dortefen.bangjob.common.operations;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.operations.callback.ParamCallBack;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.rx.retrofit.JobInterceptor;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.user.AuthInfo;
import com.dortefen.client.framework.user.AuthStorage;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.client.framework.utils.sp.SpManager;

public class OperationParams implements ParamCallBack {

    @Override
    public double getLat() {
        CFLocationBaseService locationService = Docker.getService(CFLocationBaseService.class);
        // When no location service is registered, 0 is returned instead of failing, so a latitude
        // and longitude of 0 means the location is unknown.
        if (locationService == null) return 0;
        return locationService.getLatitude();
    }

    @Override
    public double getLon() {
        CFLocationBaseService locationService = Docker.getService(CFLocationBaseService.class);
        if (locationService == null) return 0;
        return locationService.getLongtitude();
    }

    @Override
    public long getUid() {
        return User.getInstance().getUid();
    }

    @Override
    public String getCityName() {
        // Returns an empty string when "locate_city" has never been stored.
        return SpManager.getSP().getString("locate_city", "");
    }

    @Override
    public String getCookie() {
        return JobInterceptor.getCookie();
    }

    @Override
    public String getSource() {
        return String.valueOf(13);
    }

    @Override
    public String getChannel() {
        return AndroidUtil.getChannel(App.getApp());
    }

    @Override
    public String IsVip() {
        // Ganji users are read from GanjiUserInfo and all other users from JobUserInfo; if the
        // matching instance is null the result is "-1" instead of a user type.
        if (User.getInstance().isGanji()) {
            return GanjiUserInfo.getInstance() != null ? GanjiUserInfo.getInstance().getUserType() : "-1";
        }
        return JobUserInfo.getInstance() != null ? JobUserInfo.getInstance().getUserType() : "-1";
    }

    @Override
    public String getZcmType() {
        AuthInfo authInfo = AuthStorage.getCurAuthInfo();
        if (authInfo != null) {
            // Maps the auth group to a type code: group 1 gives "2", group 2 gives "3", and any
            // other group or no auth info at all gives "0".
            if (authInfo.group == 1) {
                return "2";
            } else if (authInfo.group == 2) {
                return "3";
            }
        }
        return "0";
    }

    @Override
    public String getImei() {
        return AndroidUtil.getImei(Docker.getGlobalContext());
    }

    @Override
    public String getDeviceId() {
        return AndroidUtil.getDeviceId(Docker.getGlobalContext());
    }
}
