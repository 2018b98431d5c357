/*
 * Integer codes for the kind of payment flow, running 0 to 4 from plain payment through contract
 * recharge, all distinct.
 */
package com.telnetor.sdk.base.common;

public class PayType {

    /**
     * 支付
     */
    public final static int PAY = 0;
    /**
     * 充值,代付
     */
    public final static int RECHARGE = 1;
    /**
     * 签约代扣
     */
    public final static int CONTRACT = 2;
    /**
     * 签约代付
     */
    public final static int PAY_CONTRACT = 3;
    /**
     * 签约充值
     */
    public final static int RECHARGE_CONTRACT = 4;
}
