/*
 * Builds a serializable holder from a JSON response: PayUtils.OrderParse parses the order, and the
 * nested "orderResult" object supplies four display strings. parseJsonObject returns null for any
 * input that is not a JSONObject. Otherwise it returns an instance even when parsing stops
 * partway, with only the fields set before the failure.
 */
package com.dortefen.bangjob.job.model.vo;

import com.telnetor.sdk.order.Order;
import com.dortefen.bangjob.common.pay.PayUtils;
import com.dortefen.client.core.logger.core.Logger;

import java.io.Serializable;

import org.json.JSONObject;

public class JobGuideBuyChatPayVo implements Serializable {
    public Order order;
    public OrderResult orderResult;

    public static class OrderResult implements Serializable {
        public String validdaysDesc;// 有效期描述
        public String inviteLimitDesc;// 邀请次数描述
        public String title; // 会话消耗标题
        public String content; // 会话消耗描述
    }
    public static JobGuideBuyChatPayVo parseJsonObject(Object json) {
        JobGuideBuyChatPayVo vo = null;
        if (json instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) json;
            try {
                vo = new JobGuideBuyChatPayVo();
                vo.order = PayUtils.OrderParse(json);
                vo.orderResult = new OrderResult();
                JSONObject jsonOrderResult = jsonObject.optJSONObject("orderResult");
                // optString yields an empty string for a missing key. If "orderResult" is absent,
                // optJSONObject gives null and this line throws, so the catch leaves all four
                // strings null.
                vo.orderResult.validdaysDesc = jsonOrderResult.optString("validdaysDesc");
                vo.orderResult.inviteLimitDesc = jsonOrderResult.optString("inviteLimitDesc");
                vo.orderResult.title = jsonOrderResult.optString("title");
                vo.orderResult.content = jsonOrderResult.optString("content");
            } catch (Exception e) {
                Logger.td("JobGuideBuyChatPayVo", "getUser JobQuickBuyOrderVo have error~!");
            }
        }
        return vo;
    }

}
