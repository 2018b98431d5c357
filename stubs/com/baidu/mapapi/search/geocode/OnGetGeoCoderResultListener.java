package com.baidu.mapapi.search.geocode;

/*
 * Stand-in for the Baidu map SDK (no registry serves it): told of geocoding results.
 */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
