/*
 * Starts a recharge through Pay58SDKManager. The Order is built field by field from the JSONObject
 * in args[0], plus the current user's uid and auth cookie. The recharge amount is set editable or
 * not, then pay58Recharge runs. Result codes become the same strings as in a plain payment.
 */
package com.dortefen.bangjob.du.extensible;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.telnetor.sdk.order.Order;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.common.pay.Pay58SDKResult;
import com.dortefen.bangjob.common.task.listener.Pay58SDKManagerTaskCallBack;
import com.dortefen.client.framework.user.User;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneralContext;

import org.json.JSONObject;

public class Recharge58SDKImpl extends IGeneralContext{
    public static final String TAG = "Recharge58SDKImpl";

    @Override
    public void call(final ICallback callback, Context context, Object... args) throws Exception {

        JSONObject jsonObject = (JSONObject) args[0];

        Order order = new Order();
        // optString returns "" for a missing key, so absent fields are still set, as empty
        // parameters.
        order.setParameter("productName", jsonObject.optString("productName"));
        order.setParameter("productDesc", jsonObject.optString("productDesc"));
        // The buyer comes from the logged-in User, not the JSON; uid 42 becomes "42".
        order.setParameter("buyAccountId", "" + User.getInstance().getUid());
        order.setParameter("payfrom", jsonObject.optString("payfrom"));
        order.setParameter("merid", jsonObject.optString("merid"));
        String cookie = User.getInstance().getAuthWithPPUIfWuba();
        // The cookie parameter is added only when the auth string is non-empty.
        if (!TextUtils.isEmpty(cookie)) {
            order.setParameter("cookie", cookie);
        }
        order.setParameter("appid", "YOUR_WEIXIN_APP_ID");
        order.setParameter("orderMoney", jsonObject.optString("orderMoney"));
        order.setParameter("accountType", jsonObject.optString("accountType"));
        order.setParameter("notifyUrl", jsonObject.optString("notifyUrl"));
        order.setParameter("orderId", jsonObject.optString("orderId"));
        order.setParameter("transType", jsonObject.optString("transType"));
        order.setParameter("newBalance", jsonObject.optString("newBalance"));
        order.setParameter("extensionInfo", jsonObject.optString("extensionInfo"));

        // Only the exact string "false" disables editing; a missing key, "" or "FALSE" leave it
        // editable. The flag lives on the shared manager, so both branches set it to keep a
        // previous call's value from carrying over.
        if ("false".equals(jsonObject.optString("isEdit"))) {
            Pay58SDKManager.getInstance().setRechargeEditable(false);
        }else{
            Pay58SDKManager.getInstance().setRechargeEditable(true);
        }
        // context must be an Activity, or the cast throws ClassCastException.
        Pay58SDKManager.getInstance().pay58Recharge((Activity) context, order, new Pay58SDKManagerTaskCallBack() {
            @Override
            public void resuleCallBack(Pay58SDKResult result) {
                Log.d(TAG,"" + result.resultCode);
                // 0 maps to "success", -1001 to "fail" and -1 to "back". Other codes are only
                // logged, and loadPage separately reports "load".
                if(result.resultCode == 0) {
                    callback.callBack("success");
                }else if(result.resultCode == -1001){
                    callback.callBack("fail");
                }else if(result.resultCode == -1){
                    callback.callBack("back");
                }
            }

            @Override
            public void loadPage() {
                callback.callBack("load");
            }
        });
    }
}
