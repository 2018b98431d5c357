/*
 * Callback that LocationManager calls once per fix: onSuccess with a range-checked location,
 * otherwise onFailure.
 */
package com.dortefen.zpb.storemrg.location;

import com.baidu.location.BDLocation;

/**
 * 百度定位接口
 */
public interface OnLocationListener {

    int FAIL_GPS = 0;
    int FAIL_BUSINESS = -1;
    int SUCCESS = 1;

    void onSuccess(BDLocation bdLocation);

    void onFailure();
}
