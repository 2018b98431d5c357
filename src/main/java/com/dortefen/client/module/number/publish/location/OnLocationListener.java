/*
 * Callback for LocationManager: onSuccess gets a fix whose coordinates passed the range checks,
 * and onFailure covers a null or out-of-range result.
 */
package com.dortefen.client.module.number.publish.location;

import com.baidu.location.BDLocation;

public interface OnLocationListener {

    public static final int SUCCESS = 1;
    public static final int FAIL_GPS = 0;
    public static final int FAIL_BUSINESS = -1;

    void onSuccess(BDLocation location);

    void onFailure();
}
