/*
 * Global mutable switches read by PayUtils.setPayEnable(): when payEnable is false, both wechat
 * and alipay are forced off whatever the other two flags say.
 */
package com.dortefen.bangjob.common.pay;

public class PayConfig {

    /**
     * 支付是否能用
     * 默认true
     */
    public static boolean payEnable = true;
    /**
     * 微信支付是否能用
     * 默认true
     */
    public static boolean wxPayEnable = true;
    /**
     * 支付宝支付是否能用
     * 默认true
     */
    public static boolean aliPayEnable = true;
}
