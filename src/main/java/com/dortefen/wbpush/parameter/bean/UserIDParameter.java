/*
 * Adds a UserInfo to the device identity fields; both constructors pass version, appid and devid
 * to DeviceIDInfo in that order.
 */
package com.dortefen.wbpush.parameter.bean;

public class UserIDParameter extends DeviceIDInfo{
    public UserInfo userInfo;

    public UserIDParameter(DeviceIDInfo deviceIDInfo, UserInfo newUserInfo){
        super(deviceIDInfo.version, deviceIDInfo.appid,deviceIDInfo.devid);
        this.userInfo = newUserInfo;
    }

    public UserIDParameter(String appid, int version, String devid, UserInfo newUserInfo){
        super(version, appid, devid);
        this.userInfo = newUserInfo;
    }
}
