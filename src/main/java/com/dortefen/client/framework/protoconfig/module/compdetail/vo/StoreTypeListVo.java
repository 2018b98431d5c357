/*
 * Response model for the store type options, each a display name with its shopType id.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.util.List;

public class StoreTypeListVo {

    /**
     * name : 其它
     * shopType : 13
     */

    public List<StoreTypeItemVo> list;

    public static class StoreTypeItemVo {
        public String name;
        public int shopType;
    }
}
