/*
 * Response model for a list of store categories with a total count; each entry carries a selected
 * flag, an id and a display name.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.util.List;

public class StoreAllStoreListVo {
    /**
     * isSel : true
     * typeId : 0
     * typeName : 全部门店
     */

    public List<StoreListItemVo> shopTypeList;
    public int total;

    public class StoreListItemVo {
        public boolean isSel;
        public long typeId;
        public String typeName;
    }
}
