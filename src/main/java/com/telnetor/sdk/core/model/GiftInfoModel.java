/*
 * Plain holder of gift details: contact, mobile, gift amount, data.
 */
package com.telnetor.sdk.core.model;

public class GiftInfoModel {
    public String linkman;
    public String mobile;
    public String giftMoney;
    public String data;
}
