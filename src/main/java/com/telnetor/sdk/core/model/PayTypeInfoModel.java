/*
 * Plain holder of a pay type, channel id and tip string.
 */
package com.telnetor.sdk.core.model;

public class PayTypeInfoModel {
    public String payType;
    public String channelId;
    public String tip;
}
