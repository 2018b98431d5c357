/*
 * Plain holder of trade ids, gateway id, a para string and a tip.
 */
package com.telnetor.sdk.core.model;

public class PayResultModel {
    public String tradeId;
    public String outTradeNo;
    public String gatewayId;
    public String para;
    public String tip;


}
