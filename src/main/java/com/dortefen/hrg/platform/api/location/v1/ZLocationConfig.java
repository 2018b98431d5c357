/*
 * Supplies v1 location settings: client options as a ZLocationConfigBean, plus cache and timeout
 * values as longs.
 */
package com.dortefen.hrg.platform.api.location.v1;

import com.dortefen.hrg.platform.api.location.v1.bean.ZLocationConfigBean;

public interface ZLocationConfig {

    ZLocationConfigBean getLocationClientOption();

    long getCacheIndicate();

    long getLocationTimeout();
}
