package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the Baidu map SDK (no registry serves it): geocoding, handed on to the platform geocoder (SDKInitializer.lookUp) on a worker thread; the result comes on the main thread, empty when the platform finds nothing.
 */
public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private volatile boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        // City and address become one name; the SDK sends the city apart.
        final String name = option.city == null || option.city.equals(option.address) ? option.address : option.city + option.address;
        new Thread(() -> {
            List<Address> found = SDKInitializer.lookUp(name, 1);
            LatLng point = found.isEmpty() ? null : new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude());
            // A miss gives a null location and no SDK error code.
            deliver(() -> listener.onGetGeoCodeResult(new GeoCodeResult(point)));
        }).start();
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option.location;
        new Thread(() -> {
            List<Address> found = point == null ? new ArrayList<>() : SDKInitializer.lookUp(point.latitude, point.longitude, 10);
            List<PoiInfo> pois = new ArrayList<>();
            for (Address a : found) {
                PoiInfo poi = new PoiInfo();
                poi.name = a.getFeatureName();
                poi.address = a.getAddressLine(0);
                poi.location = new LatLng(a.getLatitude(), a.getLongitude());
                pois.add(poi);
            }
            String address = found.isEmpty() ? null : found.get(0).getAddressLine(0);
            String city = found.isEmpty() ? null : found.get(0).getLocality();
            deliver(() -> listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(point, address, pois, city)));
        }).start();
        return true;
    }

    private void deliver(Runnable result) {
        main.post(() -> {
            if (!destroyed && listener != null) {
                result.run();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
