/*
 * Turns device location fixes into city, district and street data from a remote lookup and hands
 * the result to one waiting callback. The private listener stores each fix's coordinates and
 * address. When a callback is pending, it calls requestGJLocationInfo, which reuses the last
 * result if the coordinates are unchanged and otherwise sends them to the server and builds a
 * GJLocationInfo from the JSON reply. init must run first, and getLocation only registers the
 * callback, leaving delivery to the next fix. The callback is cleared after one success or
 * failure, so it fires at most once.
 */
package com.dortefen.bangjob.common.model.imservice;

import android.content.Context;

import com.dortefen.bangjob.common.model.vo.GJLocationInfo;
import com.dortefen.client.core.location.LocationService;
import com.dortefen.client.core.location.OnLocationListener;
import com.dortefen.client.core.location.module.LocationInfo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;
import com.dortefen.client.framework.rx.retrofit.OkHttpResponse;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class GJLocationService {
    private final String TAG = "GJLocationService";

    private OnLocationListener locationListener;

    /**
     * Latest fix values, starting at 0, 0 and empty; requestGJLocationInfo reads them both to
     * build the request and to check the cache.
     */
    private double mLatitude = 0;
    private double mLongtitude = 0;
    private String mAddrss = "";

    private LocationService locationService;

    private OnGJLocationListener mCallback;

    private GJLocationInfo mLastLocationInfo;

    private GJLocationService() {
        locationListener = new OnLocationListener() {
            @Override
            public void onSuccess(LocationInfo location) {
                // A null fix keeps the previous coordinates, yet a pending callback still triggers
                // the lookup with those older values.
                if (null != location) {
                    mLatitude = location.getLatitude();
                    mLongtitude = location.getLongtitude();
                    mAddrss = location.getAddrss();
                    Logger.td(TAG, "自动定位获取数据:", mLatitude, mLongtitude);
                }
                if (null != mCallback) {
                    requestGJLocationInfo();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // Passes the location error code straight through, then drops the callback so it
                // cannot be called a second time.
                if (null != mCallback) {
                    mCallback.onFailure(errorCode);
                    mCallback = null;
                }
            }
        };
        // Built while both fields are still 0, so the location service is given 0, 0 as its
        // starting coordinates.
        locationService = new LocationService(mLatitude, mLongtitude);
    }

    /**
     * 静态内部类单例模式
     */
    private static class Singleton {
        private static final GJLocationService INSTANCE = new GJLocationService();
    }

    public static GJLocationService getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Fixes reach this class only through the listener registered here, so call this before
     * relying on getLocation.
     */
    public void init(Context context) {
        locationService.init(context, locationListener);
    }

    /**
     * 获取定位数据
     */
    public void getLocation(OnGJLocationListener mCallback) {
        // A null argument leaves any earlier pending callback in place. A non-null one replaces it
        // without notifying the old one.
        if (null != mCallback) {
            this.mCallback = mCallback;
        }
    }


    private void requestGJLocationInfo() {
        // A cache hit needs exact double equality on both coordinates, so a last result at
        // 39.9,116.4 and a new fix at 39.9,116.4 returns the stored object with no network call.
        // Any tiny difference goes to the server.
        if (null != mLastLocationInfo && mLastLocationInfo.getLatitude() == mLatitude &&
                mLastLocationInfo.getLongtitude() == mLongtitude) {
            mCallback.onSuccess(mLastLocationInfo);
            mCallback = null;
        } else {
            FreedomApi freedomApi = RetrofitApiFactory.createApi(FreedomApi.class);
            Map<String, String> params = new HashMap<>();
            // Sent as one string with latitude first, for example "39.9,116.4".
            params.put("coordinate", mLatitude + "," + mLongtitude);
            Call<ResponseBody> data = freedomApi.getGJLoadData("https://app.locator.example/datashare", params);
            data.request().newBuilder();
            data.enqueue(new OkHttpResponse("requestGJLocationInfo") {
                @Override
                public void onResponseSuccess(String body, JSONObject json) throws Exception {
                    GJLocationInfo info = new GJLocationInfo();
                    // The coordinates are read from the fields when the reply arrives, and a later
                    // fix may have changed them since the request was sent.
                    info.setLatitude(mLatitude);
                    info.setLongtitude(mLongtitude);
                    // optInt gives 0 for a missing key, so the index becomes "0". optString gives
                    // an empty string for missing keys.
                    info.setCityScriptIndex(String.valueOf(json.optInt("cityScriptIndex")));
                    info.setCityName(json.optString("cityName"));
                    info.setCurrentLocation(json.optString("currentLocation"));
                    info.setCityCode(json.optString("cityCode"));
                    info.setShortName(json.optString("shortName"));
                    info.setCityId(json.optString("cityId"));
                    info.setCityDistrictId(json.optString("cityDistrictId"));
                    info.setCityStreetId(json.optString("cityStreetId"));
                    info.setCityBusinessId(json.optString("cityBusinessId"));
                    info.setLatlng(json.optString("latlng"));
                    info.setCityDistrictName(json.optString("cityDistrictName"));
                    info.setCityStreetName(json.optString("cityStreetName"));
                    String currentLocation = json.optString("currentLocation");
                    // Falls back to the device address when the server returns no current
                    // location.
                    info.setAddrss(StringUtils.isNullOrEmpty(currentLocation)?mAddrss:currentLocation);
                    // Cached before notifying, so the next fix with identical coordinates is
                    // answered from this object.
                    mLastLocationInfo = info;
                    if (null != mCallback) {
                        mCallback.onSuccess(mLastLocationInfo);
                        mCallback = null;
                    }

                    // Also saves the city, district and street names and ids through SpManager,
                    // and this happens even when no callback is pending.
                    Map<String, Object> params = new HashMap<>();
                    params.put("ganji_locate_city", info.getCityName());
                    params.put("ganji_locate_city_id", info.getCityId());
                    params.put("gj_locate_district", info.getCityDistrictName());
                    params.put("gj_locate_district_id", info.getCityDistrictId());
                    params.put("gj_locate_buss", info.getCityStreetName());
                    params.put("gj_locate_buss_id", info.getCityStreetId());
                    SpManager.getSP("ganji.shareInfo").saveAllParam(params);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable ex) {
                    // Network failures report the fixed code -1 rather than a location-service
                    // error code.
                    Logger.tw(TAG, "定位失败", ex);
                    if (null != mCallback) {
                        mCallback.onFailure(-1);
                        mCallback = null;
                    }
                }
            });
        }
    }

    public interface OnGJLocationListener {
        void onSuccess(GJLocationInfo gjLocationInfo);

        void onFailure(int code);

    }

    public GJLocationInfo getmLastLocationInfo() {
        return mLastLocationInfo;
    }

    /**
     * Lets callers seed or clear the cached result; setting null forces the next lookup to go to
     * the server.
     */
    public void setLastLocationInfo(GJLocationInfo lastLocationInfo) {
        this.mLastLocationInfo = lastLocationInfo;
    }

    public double getmLatitude() {
        return 0;
    }

    public double getmLongtitude() {
        return 0;
    }

}
