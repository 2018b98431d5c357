/*
 * Wraps an order read from a JSON object together with its edit flag.
 */
package com.dortefen.bangjob.job.model.vo;

import com.telnetor.sdk.order.Order;
import com.dortefen.bangjob.common.pay.PayUtils;

import org.json.JSONObject;

public class JobOrderInfo {
    public Order order;
    public boolean isEdit;

    public static JobOrderInfo parse(JSONObject jsonObject) {
        JobOrderInfo vo = new JobOrderInfo();
        // A null object yields isEdit false and a null order; otherwise a missing "isEdit" also
        // reads as false.
        if (jsonObject == null) {
            return vo;
        }
        vo.isEdit = jsonObject.optBoolean("isEdit");
        vo.order = PayUtils.OrderParse(jsonObject);
        return vo;
    }
}
