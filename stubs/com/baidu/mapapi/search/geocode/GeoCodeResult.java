package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/*
 * Stand-in for the Baidu map SDK (no registry serves it): the point of an address.
 */
public class GeoCodeResult {
    private final LatLng location;

    GeoCodeResult(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
