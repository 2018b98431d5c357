/*
 * Holder of nine fields reached through plain getters and setters. Text, counts and money values
 * are all kept as Strings, alongside a nested NobleCatCoinDescVo.
 */
package com.dortefen.client.framework.protoconfig.module.jobdetail.vo;

public class NobleUpLimitPackageVo {
    private String title;
    private String currentNoble;
    /**
     * Counts and amounts are Strings, so numeric use needs parsing, which fails on text that is
     * not numeric.
     */
    private String videoNumer;
    private String nextNobleMoney;
    private String nextNobleNumer;
    /**
     * A string flag, not a boolean; no code here links it to whether catCoinDesc is set.
     */
    private String isShowCatCoin;
    /**
     * Null until setCatCoinDesc is called.
     */
    private NobleCatCoinDescVo catCoinDesc;
    private String btnDesc;
    private String bottomDesc;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCurrentNoble(String currentNoble) {
        this.currentNoble = currentNoble;
    }

    public String getCurrentNoble() {
        return currentNoble;
    }

    public void setVideoNumer(String videoNumer) {
        this.videoNumer = videoNumer;
    }

    public String getVideoNumer() {
        return videoNumer;
    }

    public void setNextNobleMoney(String nextNobleMoney) {
        this.nextNobleMoney = nextNobleMoney;
    }

    public String getNextNobleMoney() {
        return nextNobleMoney;
    }

    public void setNextNobleNumer(String nextNobleNumer) {
        this.nextNobleNumer = nextNobleNumer;
    }

    public String getNextNobleNumer() {
        return nextNobleNumer;
    }

    public void setIsShowCatCoin(String isShowCatCoin) {
        this.isShowCatCoin = isShowCatCoin;
    }

    public String getIsShowCatCoin() {
        return isShowCatCoin;
    }

    /**
     * Stores the given reference, so the nested object is shared with the caller, not copied.
     */
    public void setCatCoinDesc(NobleCatCoinDescVo catCoinDesc) {
        this.catCoinDesc = catCoinDesc;
    }

    public NobleCatCoinDescVo getCatCoinDesc() {
        return catCoinDesc;
    }

    public void setBtnDesc(String btnDesc) {
        this.btnDesc = btnDesc;
    }

    public String getBtnDesc() {
        return btnDesc;
    }

    public void setBottomDesc(String bottomDesc) {
        this.bottomDesc = bottomDesc;
    }

    public String getBottomDesc() {
        return bottomDesc;
    }
}
