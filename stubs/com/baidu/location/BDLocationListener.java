package com.baidu.location;

/*
 * Stand-in for the Baidu location SDK (no registry serves it): told of a location fix.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
