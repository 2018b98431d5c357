/*
 * Groups a request code, two string keys, a marker code and three origin codes for an area-filling
 * flow.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.constant;

public interface CompanyAreaFillterKey {
    public static final int REQUEST_FOR_ADD_ADRESS = 11;
    public static final String KEY_FROM_TYPE = "from";

    /**
     * Negative, so it cannot collide with the positive request code above.
     */
    public static final int NEED_FILL_AREA_CODE = -109;

    public static final String KEY_FROM_AREA_VO = "skip_area_vo_key";
    public static interface CompnayAreaFillterFrom {
        public static final int FROM_POSITION_PUBLISH = 1;
        public static final int FROM_NORMAL_PUBLISH = 2;
        public static final int FROM_JIJIAN_PUBLISH = 3;
    }

}
