package com.baidu.mapapi.map;

/*
 * Stand-in for the Baidu map SDK (no registry serves it): the options a map view starts with.
 */
public class BaiduMapOptions {
    MapStatus mapStatus;

    public BaiduMapOptions mapStatus(MapStatus status) {
        this.mapStatus = status;
        return this;
    }

    /**
     * Ignored; the SDK shows or hides its zoom controls.
     */
    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        return this;
    }
}
