package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/*
 * Stand-in for the Baidu map SDK (no registry serves it): a place marked on the map.
 */
public class MapPoi {
    public String name;
    public LatLng position;
}
