/*
 * Bridges a web page's recharge request to Pay58SDKManager. parse turns the page's JSON into an
 * Order through PayType.orderParse. invoke hands that Order to pay58PureRecharge together with the
 * page's Activity. The shared NoPagePay58ResultCallback then sends the SDK result back to the same
 * WebContext as JSON.
 */
package com.dortefen.bangjob.common.pay

import android.app.Activity
import com.telnetor.sdk.order.Order
import com.dortefen.bangjob.common.task.listener.Pay58SDKManagerTaskCallBack
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext

/**
 *<p>
 *充值功能
 *</p>
 */
class NoPagePureFunc(context: WebContext) : AbstractWebInvokeParser<Order>(context) {
    /**
     * Built once per parser instance, bound to the constructor's WebContext, and reused for every
     * invoke call.
     */
    val mCallBack: NoPagePay58ResultCallback =
        NoPagePay58ResultCallback(context)

    override fun parse(json: String): Order {
        return PayType.orderParse(json)
    }

    /**
     * A null Order starts nothing, but true is still returned. context.activity must be an
     * Activity or the cast throws.
     */
    override fun invoke(context: WebContext, data: Order?): Boolean {

        if (data != null) {
            Pay58SDKManager.getInstance().pay58PureRecharge(
                context.activity as Activity,
                data, mCallBack
            )
        }

        return true
    }

    class NoPagePay58ResultCallback(var context: WebContext) : Pay58SDKManagerTaskCallBack() {
        // 支付结果原样回传给网页
        override fun resuleCallBack(result: Pay58SDKResult?) {

            // Only codes 0, -1001, -1 and -1002 reach the page, each as result.result converted to
            // JSON. Any other code, or a null result, sends nothing back.
            when (result?.resultCode) {
                0, -1001, -1 ->
                    context.callbackWeb(JsonUtils.toJson(result?.result))

                -1002
                -> context.callbackWeb(JsonUtils.toJson(result?.result))
            }

        }

    }

    interface PayType {
        companion object {
            /**
             * Copies five keys into the Order as parameters, and a missing key becomes an empty
             * string. Text that is not a JSON object makes the JSONObject constructor throw
             * JSONException.
             */
            fun orderParse(json: String): Order {
                return Order().also { order ->
                    org.json.JSONObject(json).apply {
                        order.setParameter("payType", optString("payType", ""))
                        order.setParameter("param", optString("param", ""))
                        order.setParameter("requestId", optString("requestId", ""))
                        order.setParameter("v1", optString("v1", ""))
                        order.setParameter("v2", optString("v2", ""))
                    }
                }
            }

        }
    }
}
