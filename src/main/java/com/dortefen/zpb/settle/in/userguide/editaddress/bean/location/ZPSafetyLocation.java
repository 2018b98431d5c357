package com.dortefen.zpb.settle.in.userguide.editaddress.bean.location;

/**
 * A position found by the app's location service: latitude and longitude.
 */
public class ZPSafetyLocation {
    /**
     * Public and unchecked fields; any field that is never set reads 0.0.
     */
    public double lat;
    public double lon;
}
