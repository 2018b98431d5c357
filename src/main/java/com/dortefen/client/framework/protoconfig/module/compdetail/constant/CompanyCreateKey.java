/*
 * Nests three int origin codes, 1 to 3, under FROM_TYPE; none is 0, so the int default stays
 * distinct from every listed code.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.constant;

public interface CompanyCreateKey {
    public interface FROM_TYPE{
        public static final int FROM_WHERE_EFFECT_POSITION_ACTIVITY = 1;
        public static final int FROM_WHERE_PUBLISH_ACTIVITY = 2;
        public static final int FROM_WHERE_PUBLISH_SELECT_ACTIVITY = 3;
    }

}
