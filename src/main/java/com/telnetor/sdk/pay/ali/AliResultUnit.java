/*
 * Turns a raw Alipay result string into a map with "code" and "msg" keys by searching it for the
 * text of known numeric status codes. The map is empty when no known code appears, and the method
 * returns null for empty input.
 */
package com.telnetor.sdk.pay.ali;

import android.text.TextUtils;

import java.util.HashMap;

public class AliResultUnit {

    public static final int CODE_SUCCESS      = 9000;
    public static final int CODE_PARAMS_ERROR = 4001;
    public static final int CODE_SYSTEM_ERROR = 4000;
    public static final int CODE_USER_CANCEL  = 6001;
    public static final int CODE_NET_ERROR    = 6002;

    public static final String MSG_SUCCESS      = "支付成功";
    public static final String MSG_PARAMS_ERROR = "订单参数错误";
    public static final String MSG_SYSTEM_ERROR = "系统异常";
    public static final String MSG_USER_CANCEL  = "您已取消了本次订单的支付";
    public static final String MSG_NET_ERROR    = "网络连接异常";

    /**
     * Codes are tested in a fixed order and the first match wins: success, system, parameter,
     * cancel, then network. Because this is a substring test, "resultStatus={6001}" misses 9000,
     * 4000 and 4001 and then matches 6001.
     */
    public static HashMap<String, String> dealResult(String aliResult) {
        if (TextUtils.isEmpty(aliResult))
            return null;
        HashMap<String, String> map = new HashMap<String, String>();

        if (aliResult.contains(String.valueOf(CODE_SUCCESS))) {
            map.put("code", String.valueOf(CODE_SUCCESS));
            map.put("msg", MSG_SUCCESS);
        } else if (aliResult.contains(String.valueOf(CODE_SYSTEM_ERROR))) {
            map.put("code", String.valueOf(CODE_SYSTEM_ERROR));
            map.put("msg", MSG_SYSTEM_ERROR);
        } else if (aliResult.contains(String.valueOf(CODE_PARAMS_ERROR))) {
            map.put("code", String.valueOf(CODE_PARAMS_ERROR));
            map.put("msg", MSG_PARAMS_ERROR);
        } else if (aliResult.contains(String.valueOf(CODE_USER_CANCEL))) {
            map.put("code", String.valueOf(CODE_USER_CANCEL));
            map.put("msg", MSG_USER_CANCEL);
        } else if (aliResult.contains(String.valueOf(CODE_NET_ERROR))) {
            map.put("code", String.valueOf(CODE_NET_ERROR));
            map.put("msg", MSG_NET_ERROR);
        }
        // An empty map has no "code" entry, so the caller's Integer.parseInt(null) throws and
        // falls back to the system-error values.
        return map;
    }
}
