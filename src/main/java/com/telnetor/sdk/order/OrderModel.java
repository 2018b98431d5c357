package com.telnetor.sdk.order;

/**
 * @description 服务器返回对象
 */
public class OrderModel {

    /**
     * Server reply fields; amount and status are kept as strings.
     */
    public String payid;     // 返回支付id
    public String cashmoney; // 返回金额
    public String status;    // 返回状态
}
