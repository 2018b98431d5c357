/*
 * Signed WeChat payment parameters that WeChatPay.sendRequest copies into a PayReq; payid is not
 * read there.
 */
package com.telnetor.sdk.pay.wechat;

public class WeChatSignModel {

    public String sign;
    public String appid;
    public String partnerid;
    public String prepayid;
    public String signPackage;
    public String noncestr;
    public String timestamp;

    /**
     * 支付编号
     */
    public String payid;
}
