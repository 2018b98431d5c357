/*
 * Plain holder for Alipay order parameters, filled by the caller. Alipay.getOrderInfo reads every
 * field except payid and rechargeInfo and writes each one into the order string as key="value".
 */
package com.telnetor.sdk.pay.ali;

public class AlipaySignModel {
    /**
     * 商户编号（字符串）
     */
    public String partner;
    /**
     * 卖家支付宝账号（字符串）
     */
    public String seller_id;
    /**
     * 商品的标题/交易标题/订单标题/订单关键字等（字符串）
     */
    public String subject;
    /**
     * Written into the order string under the key body.
     */
    public String body;
    /**
     * 服务器异步通知页面路径（字符串）
     */
    public String notify_url;
    /**
     * 接口名称（字符串）
     */
    public String service;
    /**
     * 支付类型（字符串）
     */
    public String payment_type;
    /**
     * 参数编码（字符串）
     */
    public String _input_charset;
    /**
     * 服务订单号 （字符串）
     */
    public String out_trade_no;
    /**
     * 总金额（字符串）
     */
    public String total_fee;
    /**
     * 未付款交易的超时时间（字符串）
     */
    public String it_b_pay;
    /**
     * 系统内部支付单号
     */
    public String payid;
    /**
     * 充值信息（字符串）
     */
    public String rechargeInfo;
    /**
     * 签名（字符串）
     */
    public String sign;
    /**
     * 签名类型（字符串）
     */
    public String sign_type;
}
