/*
 * Starts a payment through Pay58SDKManager. PayUtils turns the JSONObject in args[0] into an
 * Order, and the context is used as the launching Activity. The SDK's result codes are translated
 * into short strings for the script callback.
 */
package com.dortefen.bangjob.du.extensible;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.telnetor.sdk.order.Order;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.common.pay.Pay58SDKResult;
import com.dortefen.bangjob.common.pay.PayUtils;
import com.dortefen.bangjob.common.task.listener.Pay58SDKManagerTaskCallBack;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneralContext;

import org.json.JSONObject;

public class Pay58SDKImpl extends IGeneralContext{
    public static final String TAG = "Pay58SDKImpl";

    @Override
    public void call(final ICallback callback, Context context, Object... args) throws Exception {

        Order order = PayUtils.OrderParse((JSONObject) args[0]);

        // context must be an Activity, or the cast throws ClassCastException.
        Pay58SDKManager.getInstance().pay58((Activity) context, order, new Pay58SDKManagerTaskCallBack() {
            @Override
            public void resuleCallBack(Pay58SDKResult result) {
                Log.d(TAG,"" + result.resultCode);
                // 0 maps to "success", -1001 to "fail" and -1 to "back". Any other code is only
                // logged and the callback gets nothing.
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
