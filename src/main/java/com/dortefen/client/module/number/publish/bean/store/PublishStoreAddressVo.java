package com.dortefen.client.module.number.publish.bean.store;

import java.io.Serializable;

/**
 * A store of the store list (PublishStoreAddressResultVo.storeList); selected is the list's mark.
 */
public class PublishStoreAddressVo implements Serializable {
    public String storeId;
    public String storeName;
    /**
     * Not transient, so a serialized copy of the store keeps its mark.
     */
    public boolean selected;
}
