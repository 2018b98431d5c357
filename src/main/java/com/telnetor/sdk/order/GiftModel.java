package com.telnetor.sdk.order;

public class GiftModel {
    /**
     * Amounts and hint texts from the gift reply, all kept as strings.
     */
    public String giftMoney;         // 赠送的金额
    public String viptip;            // vip特权描述
    public String vipmsg;            // vip赠送提示
    public String giftcountmsg;      // 短文字 ，单次充值赠送
    public String chargecountmsg;	 // 短文字，累计充值赠送
}
