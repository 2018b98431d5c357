/*
 * Plain bean for one exchangeable goods item. It holds icon, name, market and score prices, the
 * number already exchanged, a top icon, id and detail link as strings, plus two int flags for
 * special price and whether the item can be exchanged. It has getters, setters and a toString that
 * lists every field.
 */
package com.dortefen.bangjob.job.model.vo;

public class Goods {

    private String icon;
    private String name;
    /**
     * Prices and the exchanged count are stored as strings, so any arithmetic on them needs
     * parsing first.
     */
    private String marketPrice;
    private String scorePrice;
    private String exchangedNum;
    private String topIcon;
    private String id;
    private String goodsDetailUrl;
    /**
     * 是否是特价商品
     */
    private int isSpecial;
    /**
     * 是否可以兑换
     */
    private int isExchange;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getScorePrice() {
        return scorePrice;
    }

    public void setScorePrice(String scorePrice) {
        this.scorePrice = scorePrice;
    }

    public String getExchangedNum() {
        return exchangedNum;
    }

    public void setExchangedNum(String exchangedNum) {
        this.exchangedNum = exchangedNum;
    }

    public String getTopIcon() {
        return topIcon;
    }

    public void setTopIcon(String topIcon) {
        this.topIcon = topIcon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The flag is an int, not a boolean, and it is 0 when it was never set.
     */
    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public int getIsExchange() {
        return isExchange;
    }

    public void setIsExchange(int isExchange) {
        this.isExchange = isExchange;
    }

    public String getGoodsDetailUrl() {
        return goodsDetailUrl;
    }

    public void setGoodsDetailUrl(String goodsDetailUrl) {
        this.goodsDetailUrl = goodsDetailUrl;
    }

    @Override
    public String toString() {
        // Puts quotes around string fields and leaves the two int flags bare; a null string prints
        // as 'null'.
        return "Goods{" +
                "icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", marketPrice='" + marketPrice + '\'' +
                ", scorePrice='" + scorePrice + '\'' +
                ", exchangedNum='" + exchangedNum + '\'' +
                ", topIcon='" + topIcon + '\'' +
                ", id='" + id + '\'' +
                ", goodsDetailUrl='" + goodsDetailUrl + '\'' +
                ", isSpecial=" + isSpecial +
                ", isExchange=" + isExchange +
                '}';
    }
}
