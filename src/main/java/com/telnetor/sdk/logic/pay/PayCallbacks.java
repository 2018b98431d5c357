/*
 * Declares PayCallback, the actions the payment page invokes on its presenter: closing, loading
 * channel info, reporting statistics, turning order-query outcomes into a result, paying and
 * checking an order.
 */
package com.telnetor.sdk.logic.pay;

import com.telnetor.sdk.order.Order;

public class PayCallbacks {

    interface PayCallback {

        void onClose();

        /**
         * getinfo
         */
        void queryInfo(Order order);

        /**
         * 统计接口回调
         */
        void onStatistic(String event_type, String button_type, boolean accountpay);

        /**
         * 查单，订单处理中或失败
         */
        void showPayResult();

        /**
         * 查单，支付失败或取消
         */
        void showFailOrCancel();
        /**
         * 支付
         */
        void doPay();

        /**
         * 查询订单状态
         */
        void checkOrderStatus();
    }


}
