/*
 * Wraps a payment order built by PayUtils.OrderParse together with the polling URL that is queried
 * for the payment result. Both come from the same input object in one static call.
 */
package com.dortefen.bangjob.job.model.vo;

import com.telnetor.sdk.order.Order;
import com.dortefen.bangjob.common.pay.PayUtils;
import com.dortefen.client.core.logger.core.Logger;

import org.json.JSONObject;

public class JobQuickBuyOrderVo {

    public Order order;
    public String pollingUrl;//查询支付结果接口轮询地址

    public static JobQuickBuyOrderVo parseJsonObject(Object data){
        JobQuickBuyOrderVo quickBuyOrderVo = new JobQuickBuyOrderVo();
        // OrderParse receives the raw input before any type check, so an order is attempted for
        // every kind of input.
        quickBuyOrderVo.order = PayUtils.OrderParse(data);
        // Only a JSONObject input yields a pollingUrl; any other input leaves it null, and a
        // missing key gives "".
        if(data != null && data instanceof JSONObject){
            try {
                quickBuyOrderVo.pollingUrl = ((JSONObject)data).optString("pollingUrl", "");
            }catch (Exception e){
                Logger.td("JobQuickBuyOrderVo", "getUser JobQuickBuyOrderVo have error~!");
            }

        }
        return quickBuyOrderVo;
    }
}
