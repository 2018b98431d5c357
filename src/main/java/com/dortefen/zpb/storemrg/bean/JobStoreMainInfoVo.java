/*
 * Holds a store's main information: an audit status and content, an album, an address, and four
 * basic entries for name, type, scale and introduction. Only auditContent and storeAddressInfo
 * start non-null; the album and the four basic entries stay null until set. The nested classes are
 * static, so they can be created alone, and only StoreImage implements Serializable.
 */
package com.dortefen.zpb.storemrg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 门店信息bean
 *
 */
public class JobStoreMainInfoVo{

    public int auditStatus;
    /**
     * Starts as an empty string rather than null.
     */
    public String auditContent="";
    public StoreImageVo storeImages;//门店相册
    public StoreAddressVo storeAddressInfo=new StoreAddressVo(); //门店地址
    public StoreBasicVo storeName; // 门店名称
    public StoreBasicVo storeType; // 门店类型
    public StoreBasicVo storeScale;//  门店规模
    public StoreBasicVo storeIntroduction; // 门店介绍

    /**
     * One class backs all four basic entries, so each entry may fill only some of these fields.
     */
    public static class StoreBasicVo {
        public String title;
        public long storeId;
        public int scaleId;
        public int shopType;
        public String name;
        public String introduction;
    }

    public static class StoreAddressVo {
        public String localName;
        public int localId;

        public String sqName; //商圈name
        public int sqId;// 商圈ID

        public String cityName;
        public int cityId;

        public String address;
        /**
         * Coordinates are kept as strings, so code that needs numbers must parse them.
         */
        public String longitude;
        public String latitude;

        public String title;
    }

    public static class StoreImageVo {
        public String title;
        public List<StoreImage> images;
    }

    /**
     * Serializable, while its enclosing classes are not, so only lone images can be serialized.
     */
    public static class StoreImage implements Serializable {
        public int type;
        public String name;
        public String photoUrl;
        public String content;
        public String url;
        public List<String> storeImageList;
        public int size;
    }

}
