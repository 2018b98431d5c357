/*
 * Declares no methods, only two key-name constants for storing the located city's name and id.
 */
package com.dortefen.client.module.number.publish.Interface;

public interface SharedPreferencesUtil {
    //手动选择地址时定位城市名
    public static final String LOCATE_CITY = "locate_city";
    //手动选择地址时定位城市id
    public static final String LOCATE_CITY_ID = "locate_city_id";
}
