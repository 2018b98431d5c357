/*
 * Public face of the fast-login SDK: it defines the result codes, messages and operator type
 * values that callbacks carry, and forwards each call to the FastLoginManager singleton. An
 * exception thrown while a flow starts is caught and sent through the same callback as
 * ERR_INNER_EXCEPTION instead of reaching the caller. Results arrive only through IanusV2CallBack;
 * the methods return nothing.
 */
package com.dortefen.xxzl.ianus.fastlogin;

import android.content.Context;
import android.os.Bundle;

import com.dortefen.xxzl.ianus.fastlogin.util.Logger2;

public class IanusV2
{
    /**
     * Codes passed as errcode. FastLoginManager treats only ERR_SUCC (0) as success and forwards
     * any other configuration code as it is.
     */
    public static final int ERR_CHANEL_DISABLE = -3;
    public static final int ERR_CTC_FAILD_HANDLE_RESPONSE = 6;
    public static final int ERR_CTC_MISS_ACCESS_CODE = 4;
    public static final int ERR_CTC_NO_RESPONSE = 3;
    public static final int ERR_CTC_SDK_EXCEPTION = 11;
    public static final int ERR_GET_CFG_FROM_SRV_FAILED = 1;
    public static final int ERR_INIT_EXCEPTION = 13;
    public static final int ERR_INNER_EXCEPTION = -2;
    public static final int ERR_MOBILE_NO_RESPONSE = 8;
    public static final int ERR_MOBILE_RESPONSE_HANDLE_FAILD = 7;
    public static final int ERR_MOBILE_SDK_EXCEPTION = 9;
    public static final int ERR_PERMATION_DENY = 10;
    public static final int ERR_SUCC = 0;
    public static final int ERR_UNICOM_EXCETION = 12;
    public static final int ERR_UNICOM_HANDLE_RESPONSE_FAILED = 5;
    public static final int ERR_UNICOM_RESPONSE_HANDLE_FAILED = 14;
    public static final int ERR_UNKNOW_OPERATOR = -1;
    public static final int ERR_UNSPORT_METHOD = 2;
    public static final int LEVEL_PHONE_VERIFY = 470;
    public static final int LEVEL_QUIK_LOGIN = 460;
    public static final String MSG_CTC_ERR_ACCESS_TOKEN_NULL = "缺少电信access code，请先预取号";
    public static final String MSG_CTC_NO_RESPONSE = "电信SDK返回数据为空";
    public static final String MSG_ERR_UNSPORT_METHOD = "暂不支持该能力";
    public static final String MSG_GET_CFG_FROM_SRV_FAILED = "拉取服务配置失败，请检查网络与服务器是否正常";
    public static final String MSG_MOBILE_NO_NET_RESPONSE = "移动SDK返回数据为空";
    public static final String MSG_NO_PERMATION = "运营商SDK权限不足，请检查网络和读取手机状态的权限";
    public static final String MSG_SUCC = "suc";
    public static final int OP_TYPE_CMC = 2;
    public static final int OP_TYPE_CTC = 1;
    public static final int OP_TYPE_CUC = 3;
    private static final String TAG = "IanusV2";
    
    /**
     * Only exceptions raised while the flow starts are caught here; later outcomes reach callback
     * straight from FastLoginManager, so the start and end logs mark the dispatch, not the
     * completion.
     */
    public void canQuikLogin(final Context context, final String requestId, final IanusV2CallBack callback, final int waitMillis) {
        try {
            Logger2.logTagged(TAG, "canQuikLogin: start");
            FastLoginManager.getInstance().canQuickLogin(context, requestId, callback, waitMillis);
            Logger2.logTagged(TAG, "canQuikLogin: end");
        }
        catch (Exception e) {
            e.printStackTrace();
            // Uses the caller's own callback, so start failures and normal results share one path.
            callback.onResult(ERR_INNER_EXCEPTION, e.getMessage(), null, null);
        }
    }
    
    /**
     * Same wrapping as canQuikLogin; the Bundle goes on to the operator unchanged.
     */
    public void checkPhoneNumber(final Context context, final String requestId, final IanusV2CallBack callback, final Bundle args, final int waitMillis) {
        try {
            Logger2.logTagged(TAG, "checkPhoneNumber: start");
            FastLoginManager.getInstance().checkPhoneNumber(context, requestId, callback, args, waitMillis);
            Logger2.logTagged(TAG, "checkPhoneNumber: end");
        }
        catch (Exception e) {
            e.printStackTrace();
            callback.onResult(ERR_INNER_EXCEPTION, e.getMessage(), null, null);
        }
    }
    
    public void quickLogin(final Context context, final String requestId, final IanusV2CallBack callback, final Bundle args, final int waitMillis) {
        try {
            Logger2.logTagged(TAG, "quikLogin: start");
            FastLoginManager.getInstance().quickLogin(context, requestId, callback, args, waitMillis);
            Logger2.logTagged(TAG, "quikLogin: end");
        }
        catch (Exception e) {
            e.printStackTrace();
            callback.onResult(ERR_INNER_EXCEPTION, e.getMessage(), null, null);
        }
    }
}
