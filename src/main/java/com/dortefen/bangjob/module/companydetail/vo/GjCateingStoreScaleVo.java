/*
 * Holds the business-scale choices as a public list, where each option has a numeric id, a label
 * and a selected flag.
 */
package com.dortefen.bangjob.module.companydetail.vo;

import java.util.List;

/**
 * 经营规模
 */

public class GjCateingStoreScaleVo {
    public List<StoreScale> restaurantShopScaleList;

    public static class StoreScale {
        public int scaleId;
        public String scale;
        public boolean selected;
    }
}
