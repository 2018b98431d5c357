/*
 * Server reply for a charge. result stays -1 until the server sets it.
 */
package com.telnetor.sdk.order;

public class CashSignModel {
    public String payid;        // 服务端返回的支付id
    public String cashmoney;    // 服务端处理之后的充值金额
    public int result = -1;     // 服务器返回错误码
    public String message = null; // 返回的错误消息
}
