/*
 * Request key names for saving store info; the scale dialog sends the same storeId, shopType and
 * scaleId strings as literals.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

public class StoreSaveKey {
    public static final String KEY_STORE_ID = "storeId";
    public static final String KEY_STORE_INFOID = "infoId";
    public static final String KEY_SOTRE_SUMMARY = "introduction";
    public static final String KEY_STORE_TYPE = "shopType";
    public static final String KEY_STORE_SCALE = "scaleId";
    public static final String KEY_STORE_IMAGE = "images";
    public static final String KEY_ADDRESS_INFO = "addressInfo";
}
