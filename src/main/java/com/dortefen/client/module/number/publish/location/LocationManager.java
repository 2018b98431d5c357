/*
 * Wraps a Baidu LocationClient to get a single position fix and pass it to an OnLocationListener.
 * init builds the client in battery-saving mode with address lookup and bd09ll coordinates.
 * getLocation checks location permission through ZpNumberPublish's proxy, then starts the client
 * or asks it for a new fix. The inner listener stops the client on every result, so each
 * getLocation call leads to at most one callback: onSuccess when the coordinates pass
 * LocationUtils' range checks, onFailure otherwise.
 */
package com.dortefen.client.module.number.publish.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dortefen.client.module.number.publish.ZpNumberPublish;

public class LocationManager {

    private LocationClient mLocationClient = null;
    private MyBDLocationListener myListener = null;
    private Context mContext;

    final private int FAIL_INFO = 9;

    /**
     * Leaves the client and context null, so getLocation does nothing until init has run.
     */
    public LocationManager(){
    }
    public LocationManager(Context context, OnLocationListener callback){
        init(context, callback);
    }

    private OnLocationListener mCallback = null;

    public void init(Context context, OnLocationListener callback){
        mContext = context;
        mLocationClient = new LocationClient(this.mContext.getApplicationContext());
        myListener= new MyBDLocationListener();
        mLocationClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备
        option.setLocationMode(
                LocationClientOption.LocationMode.Battery_Saving);
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        //可选，设置是否使用gps，默认false
        option.setOpenGps(false);
        //可选，默认false,设置是否使用传感器
        option.setNeedDeviceDirect(false);

        option.setProdName(mContext.getPackageName());

        option.setCoorType("bd09ll");
        option.setScanSpan(500);

        mLocationClient.setLocOption(option);
        // Assigned last, but the listener reads it only when a result arrives, so the order inside
        // init does not matter to callbacks.
        mCallback = callback;
    }

    public void getLocation(){
        if(mContext != null){
            // If permission is not granted, nothing starts and neither callback fires.
            if(ZpNumberPublish.getmProxy().isLocationPermissionGranted(mContext)){
                startLocation();
            }
        }

    }

    private void startLocation(){
        if(mLocationClient != null){
            // The listener stops the client after every result, so a later call normally goes
            // through start again; requestLocation covers a client that is still running.
            if (!mLocationClient.isStarted()) {
                mLocationClient.start();
            } else {
                mLocationClient.requestLocation();
            }
        }
    }

    class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopped before the checks so that a rejected fix also ends the session.
            mLocationClient.stop();
            if(location!=null && LocationUtils.isLatEffective(location.getLatitude()) && LocationUtils.isLonEffective(location.getLongitude())){
                if(mCallback!=null){
                    mCallback.onSuccess(location);
                }
            } else {
                if(mCallback != null){
                    mCallback.onFailure();
                }
            }
        }
    }


}
