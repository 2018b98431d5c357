/*
 * Builds analytics parameter maps and passes them to the PaySDKManager singleton, which forwards
 * them to the registered listener; getPageName returns the default page name whenever the stored
 * one is null or empty.
 */
package com.telnetor.sdk.base.buriedpoint;

import android.text.TextUtils;

import com.telnetor.sdk.base.common.Common;

import java.util.HashMap;

public class BuriedPointUtil {

    private static String pageName = "58Pay_Page_Other";

    public static String getPageName() {
        if (TextUtils.isEmpty(pageName)) {
            return "58Pay_Page_Other";
        }
        return pageName;
    }

    public static void reportPayType(String wayOfPay, String orderNo) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Only the three way-of-pay codes from Common fill code and msg; any other value, null
        // included, still reports the event, with an empty map.
        if (TextUtils.equals(wayOfPay, Common.WAY_OF_PAY_ALIPAY)) {
            params.put("code", "2");
            params.put("msg", "aliPay");
        } else if (TextUtils.equals(wayOfPay, Common.WAY_OF_PAY_WECHAT)) {
            params.put("code", "1");
            params.put("msg", "weChat");
        } else if (TextUtils.equals(wayOfPay, Common.WAY_OF_PAY_CASH)) {
            params.put("code", "3");
            params.put("msg", "cash");
        }
        PaySDKManager.getInstance().callBack(
                "58Pay_View_Pay_Type",
                orderNo, params, currentTime());
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
