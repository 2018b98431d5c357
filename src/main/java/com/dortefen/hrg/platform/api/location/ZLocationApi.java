/*
 * Deprecated location service contract: configure it with a ZLocationConfig, register
 * OnLocationListener callbacks, start and stop locating, read the last known result, and convert
 * BD-09 coordinates.
 */
package com.dortefen.hrg.platform.api.location;

import com.dortefen.hrg.platform.api.location.bean.ZLocationBean;
import com.dortefen.hrg.platform.api.location.bean.ZLocationConfig;

/**
 * Deprecated:升级至v1
 */
@Deprecated
public interface ZLocationApi {

    void setConfig(ZLocationConfig config);

    void startLocate();

    void stopLocate();

    void register(OnLocationListener listener);

    void unregister(OnLocationListener listener);

    ZLocationBean getLastKnownLocation();

    /**
     * BD-09坐标转换
     */
    double[] baidu09llToGcj(double lng, double lat, String coorType);
}
