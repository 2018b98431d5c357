/*
 * Lazily created singleton, built on the first getInstance call through the holder class, that
 * keeps one ActionCallBackListener and relays analytics events to it; BuriedPointUtil reaches
 * callBack through package access.
 */
package com.telnetor.sdk.base.buriedpoint;

import java.util.HashMap;

/*-----------------------------------------------------------------------------'
 * 【文件名】        PaySDKManager
 * 【功能模块】    针对SDK 业务信息埋点需求管理类
 *-----------------------------------------------------------------------------*/

public class PaySDKManager {

    private PaySDKManager() {

    }

    private static class InstanceHolder {
        static final PaySDKManager instance = new PaySDKManager();
    }

    private ActionCallBackListener listener;

    protected void callBack(String eventId, String eventValue, HashMap<String, String> params, long clickTime) {
        // Events raised before a listener is set, or after it is set to null, are dropped without
        // notice.
        if (this.listener != null) {
            listener.onActionCallBack(eventId, eventValue, params, clickTime);
        }
    }

    public static PaySDKManager getInstance() {
        return InstanceHolder.instance;
    }

    public PaySDKManager setCallBackListener(ActionCallBackListener listener) {
        this.listener = listener;
        return this;
    }
}
