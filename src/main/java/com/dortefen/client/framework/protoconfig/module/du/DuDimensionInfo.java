/*
 * String keys for statistics dimensions: city name, industry, user id, longitude and latitude.
 * Each key's value equals its own constant name.
 */
package com.dortefen.client.framework.protoconfig.module.du;

/**
 * du 统计相关常量
 */
public interface DuDimensionInfo {
    String KEY_DIMENSION_CITY_NAME = "KEY_DIMENSION_CITY_NAME";
    String KEY_DIMENSION_INDUSTRY = "KEY_DIMENSION_INDUSTRY";
    String KEY_DIMENSION_UID = "KEY_DIMENSION_UID";
    String KEY_DIMENSION_LONGITUDE = "KEY_DIMENSION_LONGITUDE";
    String KEY_DIMENSION_LATITUDE = "KEY_DIMENSION_LATITUDE";
}
