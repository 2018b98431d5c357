/*
 * Holds a page of managed stores: a total, a tips string, and a list of items with id, city, area,
 * type, scale, names and audit status. StoreListItemVo is a non-static inner class, so creating
 * one needs an enclosing JobStoreListManagerVo.
 */
package com.dortefen.zpb.storemrg.bean;

import java.util.List;

public class JobStoreListManagerVo {

    public int total;
    public String tips;

    public List<StoreListItemVo> storeList;

    public class StoreListItemVo {
        public long storeId;
        public int cityId;
        public int areaId;
        public String cityName;
        public String areaName;
        public int shopType;
        public int scaleId;
        public String shopName;
        public String storeName;
        public String scaleName;
        /**
         * auditStatus is the numeric code, and auditStatusName and auditIcon go with it for
         * display.
         */
        public int auditStatus;
        public String auditStatusName;
        public String auditIcon;

    }

}
