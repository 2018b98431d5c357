/*
 * Builds the header map shared by the meeting HTTP requests, mixing fixed values with identity
 * fields read from the CommonBean that each subclass stores in mCommonBean.
 */
package com.dortefen.wsrtc.network;

import com.dortefen.wsrtc.network.base.NetworkRequest;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseMeetingRequest<T>  extends NetworkRequest<T> {

    /**
     * Assigned by every subclass constructor shown; createHeaders dereferences it, so it must not
     * be null when headers are built.
     */
    protected  CommonBean mCommonBean;


    @Override
    protected Map<String, String> createHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("logintype", "1v1");
        headers.put("rtcappid", mCommonBean.getRTCAppid());
        headers.put("imtoken", mCommonBean.getImToken());
        headers.put("imappid", mCommonBean.getImAppid());
        headers.put("userid", mCommonBean.getUserId());
        headers.put("source", mCommonBean.getSource());
        headers.put("clienttype", mCommonBean.getClientType());
        headers.put("clientinnerversion", "1.2.2.0");
        headers.put("ostype", "android");
        headers.put("deviceid", mCommonBean.getDeviceId());
        //平台标识固定为a
        headers.put("platform" , "a");
        headers.put("encry" , "true");
        return headers;
    }
}
