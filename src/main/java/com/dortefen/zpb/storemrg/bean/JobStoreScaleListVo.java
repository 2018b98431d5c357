/*
 * Holds a list of scale options; the item class is named StoreTypeItemVo but holds a scaleId.
 */
package com.dortefen.zpb.storemrg.bean;

import java.util.List;

/**
 * 门店规模过滤列表
 *
 */
public class JobStoreScaleListVo {
    public List<StoreTypeItemVo> list;

    public static class StoreTypeItemVo {
        public int scaleId; //门店规模id
        public String name; //门店规模名称
    }

}
