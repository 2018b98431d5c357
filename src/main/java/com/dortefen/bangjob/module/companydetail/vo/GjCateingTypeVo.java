/*
 * Holds the catering-type choices as a public list, where each entry has a numeric id, a type name
 * and a selected flag.
 */
package com.dortefen.bangjob.module.companydetail.vo;

import java.util.List;

/**
 * 餐饮类型
 */

public class GjCateingTypeVo {
    public List<CateingType> restaurantTypeList;

    public static class CateingType {
        public int typeId;
        public String typeName;
        public boolean selected;
    }
}
