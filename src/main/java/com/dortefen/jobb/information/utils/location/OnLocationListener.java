/*
 * Callback contract for LocationManager. onSuccess receives a fix whose coordinates passed the
 * range checks, and onFailure takes no arguments.
 */
package com.dortefen.jobb.information.utils.location;

import com.baidu.location.BDLocation;

public interface OnLocationListener {

    /**
     * 成功
     */
    int SUCCESS = 1;

    /**
     * GPS定位错误
     */
    int FAIL_GPS = 0;
    /**
     * 业务逻辑定位错误
     */
    int FAIL_BUSINESS = -1;


    /**
     * 当位置信息获取成功时调用
     *
     * @param location 位置信息
     */
    void onSuccess(BDLocation location);

    /**
     * 当位置信息获取失败时调用
     */
    void onFailure();

}
