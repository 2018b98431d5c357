/*
 * Holds a store list result: a count and the list of stores. The count is stored as given and is
 * not derived from the list.
 */
package com.dortefen.client.module.number.publish.bean.store;

import java.util.List;

public class PublishStoreAddressResultVo {
    public int count;
    public List<PublishStoreAddressVo> storeList;

    @Override
    public String toString() {
        return "PublishStoreAddressResultVo{" +
                "count=" + count +
                ", storeList=" + storeList +
                '}';
    }
}
