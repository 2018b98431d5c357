package com.dortefen.zpb.settle.in.userguide.editaddress.inter;

import com.dortefen.zpb.settle.in.userguide.editaddress.bean.location.ZPSafetyLocation;

/**
 * Told of the result of a location request.
 */
public interface IZPLocationObserver {
    void onSuccess(ZPSafetyLocation location);

    /**
     * A failure also passes a location object rather than an error.
     */
    void onFail(ZPSafetyLocation location);
}
