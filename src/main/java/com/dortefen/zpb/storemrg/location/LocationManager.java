/*
 * Gets one position fix from the Baidu location SDK and hands it to an OnLocationListener. init
 * builds a LocationClient that uses no GPS, asks for address data and bd09ll coordinates, and
 * registers an inner listener. getLocation asks for the location permission, and only a grant goes
 * on to startLocation. The inner listener stops the client on the first result. It calls onSuccess
 * only when both coordinates pass the LocationUtils range checks, and onFailure otherwise. init
 * must run first, either directly or through the two-argument constructor, because the no-argument
 * constructor leaves the context and client unset.
 */
package com.dortefen.zpb.storemrg.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dortefen.api.zp.permission.IPermissionCallback;
import com.dortefen.api.zp.permission.ZpPermission;
import com.dortefen.zpb.storemrg.bean.StorePermissionScene;

import java.util.List;

public class LocationManager {

    private Context mContext;
    private LocationClient mLocationClient = null;
    private MyBDLocationListener mMyLocationListener;

    private final int FAIL_INFO = 9;
    private OnLocationListener mCallback = null;

    /**
     * 构造方法
     */
    public LocationManager() {
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public LocationManager(Context context, OnLocationListener callback) {
        init(context, callback);
    }

    /**
     * 初始化
     *
     * @param context        上下文
     * @param onLocationListener 观察者
     */
    public void init(Context context, OnLocationListener onLocationListener) {
        mContext = context;
        // The client is built on the application context, not on the context passed in, so the
        // client holds no reference to the caller's context.
        mLocationClient = new LocationClient(mContext.getApplicationContext());
        mMyLocationListener = new MyBDLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);// 设置定位模式
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setOpenGps(false);
        option.setNeedDeviceDirect(false);
        option.setProdName(mContext.getPackageName());
        option.setCoorType("bd09ll");
        // A 500 ms scan span would keep delivering fixes, but onReceiveLocation stops the client
        // after the first one, so each getLocation yields a single callback.
        option.setScanSpan(500);
        mLocationClient.setLocOption(option);
        mCallback = onLocationListener;
    }

    /**
     * 获取地址
     */
    public void getLocation() {
        // Only onGranted does anything; when the permission is cancelled or denied, the caller
        // gets neither onSuccess nor onFailure.
        ZpPermission.requestPermission(mContext, StorePermissionScene.ALL_LOCATION, new IPermissionCallback() {
            @Override
            public void onGranted(boolean forever) {
                startLocation();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDenied(List<String> list) {

            }
        });
    }

    private void startLocation() {
        if (mLocationClient != null) {
            // The first call starts the client, which then delivers a fix; later calls on a client
            // that is still running ask for a fresh fix instead.
            if (!mLocationClient.isStarted()) {
                mLocationClient.start();
            } else {
                mLocationClient.requestLocation();
            }
        }
    }

    class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (mLocationClient != null) {
                // The client is stopped before the result is checked, so a failed fix also ends
                // the session; the next getLocation starts it again.
                mLocationClient.stop();
            }
            // A null result, or a coordinate outside LocationUtils' ranges, goes to onFailure with
            // no detail about the cause.
            if (bdLocation != null
                    && LocationUtils.isLatEffective(bdLocation.getLatitude())
                    && LocationUtils.isLonEffective(bdLocation.getLongitude())) {
                if (mCallback != null) {
                    mCallback.onSuccess(bdLocation);
                }
            } else {
                if (mCallback != null) {
                    mCallback.onFailure();
                }
            }
        }

    }

}
