package com.telnetor.sdk.base.common;

/**
 * 余额类型
 */
public class BalanceType {

    /**
     * 吉祥分余额
     */
    public final static String balance = "100";

    /**
     * 充值址余额
     */
    public final static String balance3 = "200";

    /**
     * 合并版余额
     */
    public final static String balanceUnite = "300";
}
