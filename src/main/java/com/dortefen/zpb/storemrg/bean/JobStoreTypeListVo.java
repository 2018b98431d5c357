/*
 * Holds a list of store type options; the nested item class is static, so it needs no outer
 * instance.
 */
package com.dortefen.zpb.storemrg.bean;

import java.util.List;

/**
 * 门店类型过滤列表
 *
 */
public class JobStoreTypeListVo {
    public List<StoreTypeItemVo> list;

    public static class StoreTypeItemVo {
        public int shopType; //门店类型id
        public String name; //门店类型名称
    }

}
