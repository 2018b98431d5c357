/*
 * Holds a total and a list of store type items, each with an id, a name and a selection flag. The
 * item class is non-static, so creating one needs an outer instance.
 */
package com.dortefen.zpb.storemrg.bean;

import java.util.List;

public class JobStoreAllStoreListVo {

    public int total;

    public List<StoreListItemVo> shopTypeList;

    public class StoreListItemVo{
        public long  typeId;
        public String typeName;
        public boolean isSel;

    }
}
