/*
 * Carries a shop's id and source, with a type that the constructor sets to 2 and that callers may
 * overwrite through the public field.
 */
package com.common.gmacs.parse.contact;

public class ShopParams {
    private String shopId;
    private int shopSource;
    public int mShopType;


    public ShopParams(String shopId, int shopSource) {
        this.shopId = shopId;
        this.shopSource = shopSource;
        mShopType = 2;
    }

    public String getShopId() {
        return shopId;
    }

    public int getShopSource() {
        return shopSource;
    }

    public int getShopType() {
        return mShopType;
    }

}
