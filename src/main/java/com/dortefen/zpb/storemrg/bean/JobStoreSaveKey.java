/*
 * String keys for saving store edits: info id, store id, type, scale, address, images and
 * introduction. The constant named KEY_SOTRE_SUMMARY maps to the introduction key.
 */
package com.dortefen.zpb.storemrg.bean;

public class JobStoreSaveKey {
    public static final String KEY_STORE_INFOID  = "infoId";

    public static final String KEY_STORE_ID = "storeId";

    public static final String KEY_STORE_TYPE ="shopType";

    public static final String KEY_STORE_SCALE ="scaleId";  //门店规模

    public static final String KEY_ADDRESS_INFO ="addressInfo"; //地址信息

    public static final String KEY_STORE_IMAGE = "images";

    public static final String KEY_SOTRE_SUMMARY = "introduction";  //编辑门店详情介绍

}
