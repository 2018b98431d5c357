package com.telnetor.sdk.base.buriedpoint;

import java.util.HashMap;

/*------------------------------------------------------------------------------
 * 【文件名】       ActionCallBackListener
 * 【功能模块】    支付SDK埋点需求回调接口。
 *-----------------------------------------------------------------------------*/
public interface ActionCallBackListener {

    /**
     * @param ubcEventId   用户事件埋点ID
     * @param ubcEventCode 用户事件具体值。
     * @param params       面板参数
     * @param clickTime    点击时间
     */
    void onActionCallBack(String ubcEventId, String ubcEventCode, HashMap<String, String> params, long clickTime);
}
