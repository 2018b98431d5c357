/*
 * Read-only holder for a talk's other party: an id, a source number and shop parameters, set once
 * in the constructor and read through getters.
 */
package com.common.gmacs.parse.pair;

import com.common.gmacs.parse.contact.ShopParams;

public class TalkOtherPair {
    private String     otherId;
    private int        otherSource;
    private ShopParams shopParams;
    public TalkOtherPair(String olterid, int othersource,ShopParams shopParams) {
        this.otherId = olterid;
        this.otherSource = othersource;
        this.shopParams = shopParams;
    }
    public String getOtherId() {
    return otherId;
    }
    public int getOtherSource() {
    return otherSource;
    }
    public ShopParams getShopParams() {
    return shopParams;
    }
}
