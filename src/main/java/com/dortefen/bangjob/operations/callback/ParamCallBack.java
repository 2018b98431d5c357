/*
 * Supplies request parameters such as location, user id, city, cookie, channel and device
 * identifiers; OperationManager forwards them with defaults.
 */
package com.dortefen.bangjob.operations.callback;

/**
 * 运营系统获取数据的参数
 */
public interface ParamCallBack {
    double getLat();

    double getLon();

    long getUid();

    String getCityName();

    String getCookie();

    String getSource();

    String getChannel();

    String IsVip();

    String getZcmType();

    String getImei();

    String getDeviceId();
}
