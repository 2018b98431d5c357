/*
 * Callback pair for the deprecated location API: one method receives a location result, the other
 * a failure.
 */
package com.dortefen.hrg.platform.api.location;

import com.dortefen.hrg.platform.api.location.bean.ZLocationBean;

/**
 * Deprecated:升级至v1
 */
@Deprecated
public interface OnLocationListener {

    void onLocationSuccess(ZLocationBean zLocationBean);

    void onLocationFail(Throwable throwable);

}
