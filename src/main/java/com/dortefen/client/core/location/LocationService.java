package com.dortefen.client.core.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.dortefen.client.core.location.module.LocationInfo;
import com.dortefen.client.core.logger.core.Logger;

import java.util.List;

/**
 * Position fixes from the system's location providers. It starts from the last coordinates the app
 * saved; init makes a first fix and getLocation a new one. A fix is reported to the listener with
 * its address when the geocoder finds one.
 */
public class LocationService {
    public static final int ERROR_NO_PERMISSION = 1;
    public static final int ERROR_NO_PROVIDER = 2;
    private static final String TAG = "LocationService";

    private final LocationInfo lastInfo = new LocationInfo();
    private Context context;
    private OnLocationListener listener;

    public LocationService(double latitude, double longtitude) {
        lastInfo.setLatitude(latitude).setLongtitude(longtitude);
    }

    public void init(Context context, OnLocationListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        getLocation();
    }

    public void getLocation() {
        if (context == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail(ERROR_NO_PERMISSION);
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            List<String> providers = manager == null ? null : manager.getProviders(true);
            if (providers == null || providers.isEmpty()) {
                fail(ERROR_NO_PROVIDER);
                return;
            }
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    report(location);
                    return;
                }
            }
            manager.requestSingleUpdate(providers.get(0), new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    report(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            Logger.tw(TAG, "定位失败", e);
            fail(ERROR_NO_PERMISSION);
        }
    }

    private void report(Location location) {
        lastInfo.setLatitude(location.getLatitude()).setLongtitude(location.getLongitude());
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                lastInfo.setAddrss(addresses.get(0).getAddressLine(0));
            }
        } catch (Exception e) {
            Logger.tw(TAG, "geocoder", e);
        }
        if (listener != null) {
            LocationInfo info = new LocationInfo();
            info.setLatitude(lastInfo.getLatitude()).setLongtitude(lastInfo.getLongtitude()).setAddrss(lastInfo.getAddrss());
            listener.onSuccess(info);
        }
    }

    private void fail(int errorCode) {
        if (listener != null) {
            listener.onFailure(errorCode);
        }
    }
}
