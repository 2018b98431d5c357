/*
 * Bean of six string fields, each with a plain getter and setter. Prices are kept as text, so any
 * arithmetic needs the caller to parse them first.
 */
package com.dortefen.client.framework.protoconfig.module.jobdetail.vo;

public class NobleCatCoinDescVo {
    private String coinTitle;
    private String coinContent;
    /**
     * Both prices are Strings with no format check, and setting one never changes the other.
     */
    private String coinCurrentPrice;
    private String coinPrice;
    /**
     * packageId and giftType are plain strings; nothing here ties them to other types.
     */
    private String packageId;
    private String giftType;


    public void setCoinTitle(String coinTitle) {
        this.coinTitle = coinTitle;
    }

    public String getCoinTitle() {
        return coinTitle;
    }

    public void setCoinContent(String coinContent) {
        this.coinContent = coinContent;
    }

    public String getCoinContent() {
        return coinContent;
    }

    public void setCoinCurrentPrice(String coinCurrentPrice) {
        this.coinCurrentPrice = coinCurrentPrice;
    }

    public String getCoinCurrentPrice() {
        return coinCurrentPrice;
    }

    public void setCoinPrice(String coinPrice) {
        this.coinPrice = coinPrice;
    }

    public String getCoinPrice() {
        return coinPrice;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getGiftType() {
        return giftType;
    }

}
