/*
 * Wraps a Baidu LocationClient so that each request delivers one location fix to an
 * OnLocationListener. init builds the client with a battery-saving, GPS-off, address-including
 * setup in bd09ll coordinates and registers an inner listener. getLocation either starts the
 * client or asks it for another fix. The listener stops the client on every result and reports
 * success only for coordinates within the accepted range.
 */
package com.dortefen.jobb.information.utils.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationManager {

    private LocationClient mLocationClient = null;
    private MyBDLocationListener mMyLocationListener;
    /**
     * 定位失败
     */
    private final int FAIL_INFO = 9;
    private OnLocationListener mCallback = null;
    private Context mContext;

    /**
     * Leaves every field null, so getLocation does nothing until init is called.
     */
    public LocationManager() {
    }

    public LocationManager(Context context, OnLocationListener callback) {
        init(context, callback);
    }


    /**
     * The client is built on the application context. The passed context is still kept in
     * mContext, and its package name is used as the product name.
     */
    public void init(Context context, OnLocationListener callback) {
        mContext = context;
        mLocationClient = new LocationClient(context.getApplicationContext());
        mMyLocationListener = new MyBDLocationListener();

        /***
         * 注册定位监听
         */
        mLocationClient.registerLocationListener(mMyLocationListener);

        final LocationClientOption option = new LocationClientOption();

        /**
         * 设置定位模式设置定位模式，默认高精度LocationMode.High_Accuracy：高精度; LocationMode.Battery_Saving：低功耗; LocationMode
         * .Device_Sensors：仅使用设备;
         *
         */
        final LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Battery_Saving;
        /**
         * 设置定位模式
         */
        option.setLocationMode(tempMode);
        /**
         * 设置返回值中是否包含详细地址信息
         */
        option.setIsNeedAddress(true);
        /**
         * 是否打开GPS,默认false
         */
        option.setOpenGps(false);
        /**
         * 设置返回值中是否包含 手机当前方向
         */
        option.setNeedDeviceDirect(false);

        /**
         * 设置App名
         */
        option.setProdName(mContext.getPackageName());
        /***
         * 设置坐标系选项，目前支持bd09ll,bd09,gcj02
         */
        option.setCoorType("bd09ll");
        /***
         * 扫描间隔ms，传入大于等于1000，则为设置定位sdk间隔的扫描
         */
        option.setScanSpan(500);
        // The scan span of 500 is below the 1000 threshold named in the comment above, so no
        // repeating scan interval is set.
        mLocationClient.setLocOption(option);

        mCallback = callback;
    }

    /***
     * 获取location
     */
    public void getLocation() {
        if (mContext != null) {
            startLocation();
        }
    }

    /***
     * 开始定位
     */
    private void startLocation() {
        // Does nothing before init. A stopped client is started, and a running one is asked for a
        // new fix with requestLocation.
        if (mLocationClient != null) {
            if (!mLocationClient.isStarted()) {
                mLocationClient.start();
            } else {
                mLocationClient.requestLocation();
            }
        }
    }

    /**
     * 百度定位经纬度回调结果
     */
    class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stops the client first so that each start yields a single callback. The next
            // getLocation call then starts the client again.
            mLocationClient.stop();
            // Latitude must lie between 0 and 90 and longitude between 0 and 180, both inclusive,
            // as checked by LocationUtils. A null location or any value outside these ranges leads
            // to onFailure.
            if (location != null && LocationUtils.isLatEffective(location.getLatitude()) && LocationUtils.isLonEffective(location.getLongitude())) {
                if (mCallback != null) {
                    mCallback.onSuccess(location);
                }
            } else {
                if (mCallback != null) {
                    mCallback.onFailure();
                }
            }
        }

    }
}
