package com.dortefen.certify.helper;

import org.json.JSONObject;

/**
 * The order of a WeChat payment check, as the web page hands it over: the order fields and the
 * payer's name and ID number, under the keys the pay order uses.
 */
public class MobileAuthResult extends AuthResponse {

    public MobileAuthResult(JSONObject json) {
        super(json);
    }

    /**
     * Each getter reads the key exactly as the page names it, so a key renamed on either side no
     * longer matches.
     */
    public String getStarttime() {
        return optString("starttime");
    }

    public String getEndtime() {
        return optString("endtime");
    }

    public String getAccountType() {
        return optString("accountType");
    }

    public String getPayfrom() {
        return optString("payfrom");
    }

    public String getBuyAccountId() {
        return optString("buyAccountId");
    }

    public String getMerId() {
        // This key is the lower-case "merid", unlike the camel-case keys around it.
        return optString("merid");
    }

    public String getSign() {
        return optString("sign");
    }

    public String getOrderId() {
        return optString("orderId");
    }

    public String getOrderMoney() {
        return optString("orderMoney");
    }

    public String getValidPayTime() {
        return optString("validPayTime");
    }

    public String getProductName() {
        return optString("productName");
    }

    public String getProductDesc() {
        return optString("productDesc");
    }

    public String getNotifyUrl() {
        return optString("notifyUrl");
    }

    public String getName() {
        return optString("name");
    }

    public String getIdentityCard() {
        return optString("identityCard");
    }
}
