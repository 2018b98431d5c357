/*
 * Builds the parameter map for the version check request. Each call creates a new map, so the five
 * stored values (uid, city, longitude, latitude, industry) are read from preferences again every
 * time. The device id, app version and channel are taken from the app next to them.
 */
package com.dortefen.bangjob.du;

import com.dortefen.bangjob.App;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.HashMap;
import java.util.Map;

public class MyDimensionInfo {

    public static Map<String, String> getParams() {
        return new HashMap<String, String>() {

            // The anonymous HashMap subclass is Serializable through HashMap, so it declares its
            // own serialVersionUID.
            private static final long serialVersionUID = 2204616760655681944L;

            {
//            这些参数需要动态加载
                put("uid", SpManager.getSP().getString("KEY_DIMENSION_UID"));
                put("city", SpManager.getSP().getString("KEY_DIMENSION_CITY_NAME"));
                put("longitude", SpManager.getSP().getString("KEY_DIMENSION_LONGITUDE"));
                put("latitude", SpManager.getSP().getString("KEY_DIMENSION_LATITUDE"));
                put("industry", SpManager.getSP().getString("KEY_DIMENSION_INDUSTRY"));
//            这些参数是底层参数，不需要动态加载
                put("devicesId", AndroidUtil.getDeviceId(App.getApp()));
                put("version", com.dortefen.client.core.utils.AndroidUtil.getAppVersionName(App.getApp()));
                put("channel", AndroidUtil.getChannel(App.getApp()));
            }
        };
    }
}
