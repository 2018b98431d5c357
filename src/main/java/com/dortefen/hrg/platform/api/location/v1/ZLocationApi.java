/*
 * Current location service contract: start and stop locating, register ZOnLocationListener
 * callbacks, and read the last known result as a v1 ZLocationBean.
 */
package com.dortefen.hrg.platform.api.location.v1;

import com.dortefen.hrg.platform.api.location.v1.bean.ZLocationBean;

/**
 * 最新定位服务
 */
public interface ZLocationApi {

    void startLocate();

    void stopLocate();

    void register(ZOnLocationListener listener);

    void unregister(ZOnLocationListener listener);

    ZLocationBean getLastKnownLocation();
}
