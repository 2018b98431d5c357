/*
 * Carries heartbeat report fields on top of the identity and user held by UserIDParameter. The
 * full constructor reads brand, OS version and device model from PushUtils when it is called, and
 * callers supply time, package, app version and alias.
 */
package com.dortefen.wbpush.parameter.bean;

import com.dortefen.wbpush.logging.PushUtils;

/**
 * 心跳接口
 */
public class AliveReportParameter extends UserIDParameter {
    /**
     当前时间
     */
    public String time;

    /**
     手机品牌
     */
    public String brand;
    /**
     手机型号
     */
    public String devtmodel;

    /**
     系统版本
     */
    public String osver;
    /**
     包名
     */
    public String pn;
    /**
     应用版本
     */
    public String appver;

    public String alias;

    public AliveReportParameter(DeviceIDInfo deviceIDInfo, UserInfo userInfo, String time, String packageName, String appVersion, String alias){
        super(deviceIDInfo,userInfo);
        this.time = time;
        this.brand = PushUtils.getBrand();
        this.osver = PushUtils.getOsVersion();
        this.pn = packageName;
        this.appver = appVersion;
        this.devtmodel = PushUtils.getDeviceModel();
        this.alias = alias;
    }

    /**
     * Sets only identity, user and time; brand, osver, pn, appver, devtmodel and alias stay null.
     */
    public AliveReportParameter(String appid, int version, String devid, UserInfo userInfo,String time){
        super(appid,version,devid, userInfo);
        this.time = time;
    }
}
