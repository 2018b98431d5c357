/*
 * Data model for a store's main info page. Each section (name, type, scale, introduction, images
 * and address) is a separate object holding its title and value, alongside an audit status and
 * message. Only the address section is created by the constructor; the others stay null until
 * filled, so readers must check them.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.io.Serializable;
import java.util.List;

public class StoreMainInfoVo {

    /**
     * storeName :
     * title :
     * name :
     * storeType :
     * shopType : 11
     * storeScale :
     * scaleId : 11
     * storeIntroduction :
     * title :
     * introduction :
     * storeImages :
     * title :
     * images : [{"type":2,"size":123421,"url":"","photoUrl":"","name":"","content":"","storeImageList":[]},{"type":1,"size":0,"url":"","photoUrl":"","name":"","content":"","storeImageList":[]}]
     * storeAddressInfo : {"latitude":"","longitude":"","localId":3110000,"title":"北京全市","address":"","localName":"北京全市","sqId":0,"sqName":"","cityId":2,"cityName":"北京"}
     * auditStatus : 0
     * auditContent :
     */

    public StoreBasicVo storeName;
    public StoreBasicVo storeType;
    public StoreBasicVo storeScale;
    public StoreBasicVo storeIntroduction;
    public StoreImageVo storeImages;
    public StoreAddressVo storeAddressInfo;
    public int auditStatus;
    /**
     * Defaults to an empty string, so it is non-null unless it is overwritten.
     */
    public String auditContent = "";

    public StoreMainInfoVo() {
        this.storeAddressInfo = new StoreAddressVo();
    }

    /**
     * One shape shared by the name, type, scale and introduction sections. Each uses only the
     * fields it needs, such as shopType for the type section and scaleId for the scale section.
     */
    public static class StoreBasicVo {
        /**
         * storeId : 0
         * title :
         * name : 1111
         */

        public String title;
        public long storeId;
        public String name;
        public int shopType;
        public String introduction;
        public int scaleId;
    }

    /**
     * Images section: a title plus the image entries, which may be null when not filled.
     */
    public static class StoreImageVo {
        /**
         * title :
         * images : []
         */

        public String title;
        public List<StoreImage> images;
    }

    public static class StoreAddressVo {
        /**
         * latitude :
         * longitude :
         * localId : 3110000
         * title : 北京全市
         * address :
         * localName : 北京全市
         * sqId : 0
         * sqName :
         * cityId : 2
         * cityName : 北京
         */

        public String latitude;
        public String longitude;
        public int localId;
        public String title;
        public String address;
        public String localName;
        public int sqId;
        public String sqName;
        public int cityId;
        public String cityName;
    }

    /**
     * Serializable so entries can be carried through Intents or Bundles as plain Java objects.
     */
    public static class StoreImage implements Serializable {
        /**
         * type : 2
         * size : 123421
         * url :
         * photoUrl :
         * name :
         * content :
         * storeImageList : []
         */

        public int type;
        public String url;
        public String photoUrl;
        public String name;
        public String content;
        public int size;
        public List<String> storeImageList;
    }
}
