/*
 * One location reading tagged with its source type, with public coordinates and address and at
 * most one detailed model from either of two providers. LocationRecord keeps one per type and uses
 * isWubaEffective to choose which model's fields to persist.
 */
package com.dortefen.client.framework.service.location.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定位存储实体
 */
public class LocationSaveData {

    /**
     * 数据类型
     *  DEFAULT 用户从未定位过
     *  HISTORY 历史地址
     *  SDK 最新定位地址
     *  ACCURATE  精确定位地址
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationRecordType {
        /**
         * The values double as array indexes in LocationRecord and as priority there, where a
         * higher value wins in getLastRecord.
         */
        int DEFAULT = 0;
        int HISTORY = 1;
        int SDK = 2;
        int ACCURATE = 3;
    }

    public int recordType;
    public String address;
    public double lat;
    public double lon;
    private CFWubaLocationBaseModel m58LocationModel;
    private CFGJLocationInfo mGJLocationInfo;

    public LocationSaveData(@LocationRecordType int type) {
        this.recordType = type;
        // Starts with an empty address and zero coordinates; LocationRecord.saveRecord skips
        // coordinates that are not positive.
        this.address = "";
        this.lat = 0;
        this.lon = 0;
    }

    public CFWubaLocationBaseModel get58LocationModel() {
        return m58LocationModel;
    }

    public void set58LocationModel(CFWubaLocationBaseModel m58LocationModel) {
        this.m58LocationModel = m58LocationModel;
    }

    public CFGJLocationInfo getGJLocationInfo() {
        return mGJLocationInfo;
    }

    public void setGJLocationInfo(CFGJLocationInfo mGJLocationInfo) {
        this.mGJLocationInfo = mGJLocationInfo;
    }

    /**
     * True whenever the GJ model is null, even when the 58 model is null too.
     */
    public boolean isWubaEffective() {
        return this.mGJLocationInfo == null;
    }

}
