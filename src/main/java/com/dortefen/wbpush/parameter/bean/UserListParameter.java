/*
 * Attaches a users JSON array to the device identity fields, kept as raw text and not parsed here.
 */
package com.dortefen.wbpush.parameter.bean;

/**
 * 上报用户userInfo 列表
 */
public class UserListParameter extends DeviceIDInfo {
    /**
     * 用户列表JSONArray 字符串
     */
    public String mUsersJsonArrayString;

    public UserListParameter(DeviceIDInfo deviceIDInfo, String usersJsonArrayString){
        super(deviceIDInfo.version, deviceIDInfo.appid,deviceIDInfo.devid);
        mUsersJsonArrayString = usersJsonArrayString;
    }
}
