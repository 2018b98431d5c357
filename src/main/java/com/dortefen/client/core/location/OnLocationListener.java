package com.dortefen.client.core.location;

import com.dortefen.client.core.location.module.LocationInfo;

/**
 * Result of a LocationService fix.
 */
public interface OnLocationListener {
    void onSuccess(LocationInfo location);

    void onFailure(int errorCode);
}
