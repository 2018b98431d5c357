/*
 * Keeps the latest location from each source in an array indexed by LocationRecordType: default,
 * history, SDK and accurate. Each update method replaces one slot with a fresh LocationSaveData.
 * getLastRecord picks the highest-priority filled slot (accurate, then SDK, then history) or a new
 * default record. saveRecord persists that chosen record through SpManager, adding city, district
 * and business fields only for an accurate record. Only updateBySDK calls saveRecord itself;
 * history and accurate updates stay in memory until saveRecord is called.
 */
package com.dortefen.client.framework.service.location.model;

import android.text.TextUtils;

import com.dortefen.client.framework.service.location.model.LocationSaveData.LocationRecordType;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 定位记录
 */
public class LocationRecord {

    /**
     * 默认、历史、SDK、精确定位信息，按 LocationRecordType 下标存放
     */
    private LocationSaveData[] mLocationRInfo;

    /* 构造函数，默认初始化数组，第一个位置为默认定位信息*/
    public LocationRecord() {
        if (mLocationRInfo == null) {
            // Length ACCURATE + 1 = 4 gives one slot per type 0..3; only the DEFAULT slot is
            // filled here, and the others stay null until their update method runs.
            mLocationRInfo = new LocationSaveData[LocationRecordType.ACCURATE + 1];
            mLocationRInfo[LocationRecordType.DEFAULT] = new LocationSaveData(LocationRecordType.DEFAULT);
        }
    }

    /**
     * 更新历史定位信息
     */
    public void updateByHistory(String lat, String lon, String address) {
        // A fresh record each call, so a field that fails to parse is 0 rather than the previous
        // history value.
        LocationSaveData data = new LocationSaveData(LocationRecordType.HISTORY);
        if (!TextUtils.isEmpty(lat)) {
            try {
                // A malformed number is printed and skipped; for example lat "abc" with lon
                // "116.3" stores lat 0 and lon 116.3.
                data.lat = Double.parseDouble(lat);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(lon)) {
            try {
                data.lon = Double.parseDouble(lon);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Replaces the constructor's empty string, so a null argument stores null.
        data.address = address;
        mLocationRInfo[LocationRecordType.HISTORY] = data;
    }

    /**
     * 更新 SDK 定位信息
     */
    public void updateBySDK(double lat, double lon, String address) {
        LocationSaveData data = new LocationSaveData(LocationRecordType.SDK);
        data.address = address;
        data.lat = lat;
        data.lon = lon;
        mLocationRInfo[LocationRecordType.SDK] = data;
        // SDK获取地址后保存记录
        saveRecord();
    }

    /**
     * 更新精确定位信息
     *
     * @param location CFGJLocationInfo 或者 CFWubaLocationBaseModel
     */
    public void updateByAccurate(Object location) {
        // A null argument keeps the previous accurate record.
        if (location == null) {
            return;
        }
        LocationSaveData data = new LocationSaveData(LocationRecordType.ACCURATE);
        // An object of any other type still replaces the accurate slot, with zero coordinates, an
        // empty address and both models null.
        if (location instanceof CFGJLocationInfo) {
            CFGJLocationInfo info = (CFGJLocationInfo) location;
            data.lat = info.getLatitude();
            data.lon = info.getLongtitude();
            data.address = info.getAddrss();
            // Exactly one model is set and the other cleared, because isWubaEffective tests only
            // the GJ model for null.
            data.setGJLocationInfo(info);
            data.set58LocationModel(null);
        } else if (location instanceof CFWubaLocationBaseModel) {
            CFWubaLocationBaseModel model = (CFWubaLocationBaseModel) location;
            data.lat = model.getLatitude();
            data.lon = model.getLongtitude();
            data.address = model.getAddrss();
            data.setGJLocationInfo(null);
            data.set58LocationModel(model);
        }
        mLocationRInfo[LocationRecordType.ACCURATE] = data;
    }

    /**
     * 保存最新定位信息至本地
     */
    public void saveRecord() {
        final LocationSaveData lastRecord = getLastRecord();
        Map<String, Object> map = new HashMap<>();
        // Only positive values go into the map, so the 0 of a default or unparsed record is not
        // written.
        if (lastRecord.lat > 0) {
            map.put("locate_last_lat", String.valueOf(lastRecord.lat));
        }
        if (lastRecord.lon > 0) {
            map.put("locate_last_lon", String.valueOf(lastRecord.lon));
        }
        if (!TextUtils.isEmpty(lastRecord.address)) {
            map.put("locate_last_address", lastRecord.address);
        }
        // Only ACCURATE (3) exceeds SDK (2), so city-level keys are written only for an accurate
        // record.
        if (lastRecord.recordType > LocationRecordType.SDK) {
            // A null GJ model selects this branch; the city id goes under both locate_city_id and
            // last_locate_city_id.
            if (lastRecord.isWubaEffective()) {
                CFWubaLocationBaseModel model = lastRecord.get58LocationModel();
                map.put("locate_city", model.getCityName());
                map.put("locate_city_id", model.getCityId());
                map.put("last_locate_city_id", model.getCityId());
                map.put("locate_district", model.getAreaName());
                map.put("locate_district_id", model.getAreaId());
                map.put("locate_buss", model.getBussName());
                map.put("locate_buss_id", model.getBussId());
            } else {
                CFGJLocationInfo gjLocationInfo = lastRecord.getGJLocationInfo();
                map.put("gj_locate_city", gjLocationInfo.getCityName());
                map.put("gj_locate_city_id", gjLocationInfo.getCityId());
                map.put("gj_locate_district", gjLocationInfo.getCityDistrictName());
                map.put("gj_locate_district_id", gjLocationInfo.getCityDistrictId());
                map.put("gj_locate_buss", gjLocationInfo.getCityStreetName());
                map.put("gj_locate_buss_id", gjLocationInfo.getCityStreetId());
            }
        }
        // All collected keys are handed to SpManager in one call.
        SpManager.getSP().saveAllParam(map);
    }

    /**
     * 获取最新一次定位信息
     */
    public LocationSaveData getLastRecord() {
        // The constructor always creates the array, so these guards matter only if it is ever
        // replaced.
        if (mLocationRInfo == null || mLocationRInfo.length == 0) {
            return new LocationSaveData(LocationRecordType.DEFAULT);
        }

        if (mLocationRInfo[LocationRecordType.ACCURATE] != null) {
            // 精确定位
            return mLocationRInfo[LocationRecordType.ACCURATE];
        } else if (mLocationRInfo[LocationRecordType.SDK] != null) {
            // SDK 定位
            return mLocationRInfo[LocationRecordType.SDK];
        } else if (mLocationRInfo[LocationRecordType.HISTORY] != null) {
            // 历史定位
            return mLocationRInfo[LocationRecordType.HISTORY];
        }

        // A new DEFAULT record, not the one in slot 0, so changes to the result are not kept.
        return new LocationSaveData(LocationRecordType.DEFAULT);
    }

    /**
     * 获取指定类型定位定位数据
     */
    public LocationSaveData getTargetRecord(@LocationRecordType int type) {
        // Types 0..3 index the array directly; a slot that was never updated returns null.
        if (mLocationRInfo == null || type >= mLocationRInfo.length) {
            return null;
        }

        return mLocationRInfo[type];
    }

    /**
     * 清空本地存储的定位信息
     */
    private void clearHistory() {
        // Writes empty strings for both the gj_ and the plain city, district and business keys;
        // the coordinate and address keys are left as they are.
        Map<String, Object> map = new HashMap<>();
        map.put("gj_locate_city", "");
        map.put("gj_locate_city_id", "");
        map.put("gj_locate_district", "");
        map.put("gj_locate_district_id", "");
        map.put("gj_locate_buss", "");
        map.put("gj_locate_buss_id", "");

        map.put("locate_city", "");
        map.put("locate_city_id", "");
        map.put("locate_district", "");
        map.put("locate_district_id", "");
        map.put("locate_buss", "");
        map.put("locate_buss_id", "");
        SpManager.getSP().saveAllParam(map);

    }

}
