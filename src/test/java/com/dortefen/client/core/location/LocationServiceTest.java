package com.dortefen.client.core.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dortefen.client.core.location.module.LocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The system's fix reaches the listener; without the permission the failure path is taken. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    @Test
    public void fixReachesListenerAndMissingPermissionFails() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With the provider enabled and a last known location set, a fix is available without
        // waiting for updates.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        final List<LocationInfo> fixes = new ArrayList<>();
        final List<Integer> failures = new ArrayList<>();
        OnLocationListener listener = new OnLocationListener() {
            @Override
            public void onSuccess(LocationInfo info) {
                fixes.add(info);
            }

            @Override
            public void onFailure(int errorCode) {
                failures.add(errorCode);
            }
        };

        // With the permission granted, init is expected to deliver the fix before it returns,
        // since the count is checked right after.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        new LocationService(0, 0).init(app, listener);
        assertEquals(1, fixes.size());
        assertEquals(39.9, fixes.get(0).getLatitude(), 1e-9);
        assertEquals(116.4, fixes.get(0).getLongtitude(), 1e-9);

        // Both fine and coarse are denied, so no location permission is left.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        new LocationService(0, 0).init(app, listener);
        // The fix count stays at 1, and the failure carries ERROR_NO_PERMISSION.
        assertEquals(1, fixes.size());
        assertEquals(Integer.valueOf(LocationService.ERROR_NO_PERMISSION), failures.get(0));
    }
}
