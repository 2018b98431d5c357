/*
 * Bean holding an offer's text, prices, promotion id and a list of item objects. All of it is set
 * and read through plain accessors, with no validation.
 */
package com.dortefen.client.framework.protoconfig.module.jobdetail.vo;

import java.util.List;

public class NobleLittlePackageVo {
    private String title;
    private String desc;
    private String priceText;
    private String originPrice;
    /**
     * Null until setList is called, so readers must handle a null list as well as an empty one.
     */
    private List<NobleLittleItemVo> list;
    private String btnDesc;
    private String bottomDesc;
    private String promotionId;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getList.
     */
    public void setList(List<NobleLittleItemVo> list) {
        this.list = list;
    }

    /**
     * Returns the stored reference itself, not a copy.
     */
    public List<NobleLittleItemVo> getList() {
        return list;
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

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionId() {
        return promotionId;
    }
}
