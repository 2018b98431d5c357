/*
 * Adapts the app's location service to the settle-in observer interface. getLocation creates a
 * LocationManager on first use and then starts a request. Its listener copies the latitude and
 * longitude of a BDLocation result into a ZPSafetyLocation for the observer. A failure is reported
 * with an empty ZPSafetyLocation.
 */
package com.dortefen.bangjob.job.impl.enter;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.dortefen.client.module.number.publish.location.LocationManager;
import com.dortefen.client.module.number.publish.location.OnLocationListener;
import com.dortefen.zpb.settle.in.userguide.editaddress.bean.location.ZPSafetyLocation;
import com.dortefen.zpb.settle.in.userguide.editaddress.inter.IZPLocationObserver;

public class ZPLocationProxy {

    private LocationManager mLocationManager;

    private Context mContext;

    private IZPLocationObserver mIzpLocationObserver;

    public ZPLocationProxy(Context context, IZPLocationObserver izpLocationObserver) {
        mContext = context;
        mIzpLocationObserver = izpLocationObserver;
    }

    public void getLocation() {
        // Without a context or an observer, no location request is made.
        if (mContext == null || mIzpLocationObserver == null) {
            return;
        }

        // Created at most once per proxy, so repeated getLocation calls reuse the same manager and
        // listener.
        if (mLocationManager == null) {
            mLocationManager = new LocationManager(mContext, new OnLocationListener() {
                @Override
                public void onSuccess(BDLocation location) {
                    // A null location on success reports nothing, so the observer gets neither
                    // onSuccess nor onFail.
                    if (mIzpLocationObserver != null && location != null) {
                        ZPSafetyLocation zpSafetyLocation = new ZPSafetyLocation();
                        zpSafetyLocation.lat = location.getLatitude();
                        zpSafetyLocation.lon = location.getLongitude();
                        mIzpLocationObserver.onSuccess(zpSafetyLocation);

                    }
                }

                @Override
                public void onFailure() {
                    if (mIzpLocationObserver != null) {
                        ZPSafetyLocation zpSafetyLocation = new ZPSafetyLocation();
                        // The location object passed on failure has no coordinates set.
                        mIzpLocationObserver.onFail(zpSafetyLocation);

                    }
                }
            });
        }

        mLocationManager.getLocation();
    }
}
