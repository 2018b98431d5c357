/*
 * Three v1 location callbacks: one while locating, one for a result, and one for a failure.
 */
package com.dortefen.hrg.platform.api.location.v1;

import com.dortefen.hrg.platform.api.location.v1.bean.ZLocationBean;

public interface ZOnLocationListener {

    void onLocating();

    void onLocationSuccess(ZLocationBean zLocationBean);

    void onLocationFail(Throwable throwable);

}
