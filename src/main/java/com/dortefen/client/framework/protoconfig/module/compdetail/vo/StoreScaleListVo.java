/*
 * Response model for the store scale options, each a display name with its scaleId.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.util.List;

public class StoreScaleListVo {

    /**
     * name : 10000人以上
     * scaleId : 130
     */

    public List<StoreTypeItemVo> list;

    public static class StoreTypeItemVo {
        public String name;
        public int scaleId;
    }
}
