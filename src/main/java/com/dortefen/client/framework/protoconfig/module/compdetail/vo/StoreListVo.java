/*
 * Response model for the store category tab list. Each entry has a selected flag, a numeric kind,
 * a type id and a display name, so fixed tabs and real categories share one list.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.util.List;

public class StoreListVo {

    /**
     * shopTypeList : [{"isSelected":true,"type":1,"typeId":0,"typeName":"全部门店"},{"isSelected":false,"type":2,"typeId":0,"typeName":"+ 添加门店"},{"isSelected":false,"type":0,"typeId":10001,"typeName":"生活服务"}]
     */

    public List<StoreListItemVo> shopTypeList;

    public static class StoreListItemVo {
        /**
         * isSelected : true
         * type : 1
         * typeId : 0
         * typeName : 全部门店
         */

        public boolean isSelected;
        public int type;
        public long typeId;
        public String typeName;
    }
}
