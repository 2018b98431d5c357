/*
 * Keeps a last-known position in a LocationRecord, restored from shared preferences at init, and
 * drives a location SDK whose success callback refreshes that record. Each SDK fix first goes, as
 * raw coordinates and address, to a one-shot map listener. A background task then requests city
 * data from a remote lookup chosen by the current user's isGanji and isWuba flags. Each result
 * reaches one pending consumer: searchCallBack if set, otherwise the Observable subscriber, and
 * that consumer is cleared after delivery. Accurate results (recordType 3) are persisted via
 * saveRecord, and while isReload is true they are served from the record without a request.
 */
package com.dortefen.client.framework.service.location;

import android.app.Application;
import android.text.TextUtils;

import com.dortefen.client.core.download.ITask;
import com.dortefen.client.core.download.UDExecutors;
import com.dortefen.client.core.location.LocationService;
import com.dortefen.client.core.location.OnLocationListener;
import com.dortefen.client.core.location.module.LocationInfo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.sp.SPUtils;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.BaseService;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;
import com.dortefen.client.framework.rx.retrofit.OkHttpResponse;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.service.location.model.CFGJLocationInfo;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;
import com.dortefen.client.framework.service.location.model.LocationRecord;
import com.dortefen.client.framework.service.location.model.LocationSaveData;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;

/**
 * 58与赶集定位逻辑的聚合服务
 */
public class CFLocationBaseService extends BaseService<CFLocationBaseConfig> {

    /**
     * Backs every position getter. It is created in init and also created lazily by
     * checkLocationRecord and getLastRecord.
     */
    private LocationRecord mLocationRecord;
    /**
     * One-shot listener set by getAccurateLocation(OnLocationResponse). It takes priority over
     * respSubsriber and is cleared after one success or failure.
     */
    private OnLocationResponse searchCallBack;
    /**
     * One-shot listener for raw SDK fixes, cleared in sendBdResult or in the SDK failure callback.
     */
    private OnLocationResponse bdCallBack;
    /**
     * While true, getDataFromRecord answers from a stored accurate record instead of sending a
     * request.
     */
    private AtomicBoolean isReload = new AtomicBoolean(false);
    /**
     * Weak, so the SDK object can be collected at any time; getLocation re-runs init when get()
     * returns null.
     */
    private WeakReference<LocationService> mLocationService;

    private CFLocationBaseConfig mServiceConfig;
    /**
     * Subscriber parked by the Observable from getAccurateLocation(). It is used only when no
     * searchCallBack is pending.
     */
    private Subscriber respSubsriber;

    private OnLocationListener mLocationServiceCallback = new OnLocationListener() {
        @Override
        public void onSuccess(final LocationInfo model) {
            // A fix without an address is ignored entirely: the record is not updated, no callback
            // runs and no lookup starts, so pending consumers stay set.
            if(model != null && !TextUtils.isEmpty(model.getAddrss())){
                Logger.d("loc", "OnLocationListener====>resp");
                // The record is updated before the lookup task is queued, because
                // request58LocationInfo and requestGJLocationInfo read their coordinates from
                // getLastRecord.
                mLocationRecord.updateBySDK(model.getLatitude(), model.getLongtitude(), model.getAddrss());
                sendBdResult(model);

                // The lookups run on the UDExecutors pool, not on the SDK callback thread. This
                // task reports itself as neither running nor dead, and cancel does nothing.
                ITask iTask = new ITask() {
                    @Override
                    public void run() {
                        // With no user data there is no lookup. If both flags are true, both
                        // requests run and the first response consumes the pending consumer.
                        if (User.getInstance().isEmpty()){
                            return;
                        }
                        if(User.getInstance().isGanji()){
                            requestGJLocationInfo();
                        }
                        if (User.getInstance().isWuba()) {
                            Logger.d("loc", "request58LocationInfo====>");
                            request58LocationInfo();
                        }
                    }

                    @Override
                    public boolean isRunning() {
                        return false;
                    }

                    @Override
                    public boolean isDead() {
                        return false;
                    }

                    @Override
                    public void cancel() {}
                };

                UDExecutors.getInstance().submit(iTask);
            }
        }

        @Override
        public void onFailure(int errorCode) {
            // Failure notifies both kinds of consumer: the map listener first, then the search
            // callback or subscriber.
            ZCMTrace.traceDevWithContent("dev_zcm_select_map_area_error", "定位SDK定位失败");
            if (bdCallBack != null) {
                bdCallBack.onFailure(errorCode);
                bdCallBack = null;
            }
            sendFailureResult(errorCode);
        }
    };

    @Override
    protected void init(CFLocationBaseConfig mServiceConfig) {
        // Re-running init, as getLocation does, replaces the in-memory record with a fresh one
        // restored from preferences.
        mLocationRecord = new LocationRecord();
        //下方方法调用顺序需注意
        recoverLocationRecord();

        // Must follow recoverLocationRecord, since the SDK is constructed with the restored lat
        // and lon.
        initLocationSdk();

        this.mServiceConfig = mServiceConfig;
    }

    /**
     * 初始化恢复定位数据
     */
    private void recoverLocationRecord(){
        SPUtils spUtils = SpManager.getSP();
        String lat = spUtils.getString("locate_last_lat", "");
        String lon = spUtils.getString("locate_last_lon", "");
        String address = spUtils.getString("locate_last_address", "");
        // Restore is skipped only when both values are empty. If just one is stored, the empty
        // string is passed to updateByHistory as is.
        if (TextUtils.isEmpty(lat) && TextUtils.isEmpty(lon)) return;
        checkLocationRecord();
        updateRecordByHistory(lat, lon, address);
    }


    private void updateRecordByHistory(String lat, String lon, String address){
        checkLocationRecord();
        mLocationRecord.updateByHistory(lat, lon, address);
    }

    /**
     * 初始位置的定位SDK初始化
     */
    public void initLocationSdk(){
        checkLocationRecord();
        LocationSaveData locationSaveData = mLocationRecord.getLastRecord();
        // A new LocationService is built on each call, seeded with the last known coordinates, and
        // only the weak reference holds it.
        mLocationService = new WeakReference<>(new LocationService(locationSaveData.lat, locationSaveData.lon));
        if(mLocationService.get() != null){
            mLocationService.get().init(Docker.getGlobalContext(), mLocationServiceCallback);
        }
    }

    private void checkLocationRecord(){
        if (mLocationRecord == null) {
            mLocationRecord = new LocationRecord();
        }
    }

    /**
     * 初始位置获取
     */
    public LocationSaveData getLastRecord(){
        // Creating the record here lets this getter work before init.
        if (mLocationRecord == null) {
            mLocationRecord = new LocationRecord();
        }
        return mLocationRecord.getLastRecord();
    }

    /**
     * 获取准确位置
     */
    public void getAccurateLocation(OnLocationResponse respListener){
        // The listener is stored even without location permission. In that case no fix is
        // requested, and the listener stays pending until a later fix, a failure or clearCallBack.
        searchCallBack = respListener;
        Application app = Docker.getGlobalContext();
        if(app != null && ZCMPermissions.isHasPermission(app, Permission.Group.LOCATION)){
            getLocation();
        }
    }

    /**
     * The fix of the location SDK itself (map coordinates and address, no city lookup), for the
     * map screens; the listener gets it as the first model, once.
     */
    public void getBdLocation(OnLocationResponse respListener) {
        // Same permission rule as getAccurateLocation; only the listener slot differs.
        bdCallBack = respListener;
        Application app = Docker.getGlobalContext();
        if (app != null && ZCMPermissions.isHasPermission(app, Permission.Group.LOCATION)) {
            getLocation();
        }
    }

    private void sendBdResult(LocationInfo info) {
        if (bdCallBack != null) {
            CFWubaLocationBaseModel model = new CFWubaLocationBaseModel();
            model.setLatitude(info.getLatitude());
            model.setLongtitude(info.getLongtitude());
            model.setAddrss(info.getAddrss());
            // Copied to a local and cleared before the call, so a listener that calls
            // getBdLocation again inside onSuccess registers a fresh listener rather than having
            // it wiped.
            OnLocationResponse callBack = bdCallBack;
            bdCallBack = null;
            callBack.onSuccess(model, null);
        }
    }

    /**
     * 获取最佳位置
     */
    public Observable<LocationSaveData> getAccurateLocation(){
        // Subscribing only parks the subscriber and does not start a fix, so a result arrives only
        // when another call triggers the SDK. A second subscription replaces the first.
        return  Observable.create(new Observable.OnSubscribe<LocationSaveData>() {
            @Override
            public void call(Subscriber<? super LocationSaveData> subscriber) {
                respSubsriber = subscriber;
            }
        });
    }

    // recordType 3 为精确定位记录
    private boolean getDataFromRecord(LocationSaveData locationSaveData){
        // Short-circuits only when isReload is true and the last record is accurate (recordType
        // 3). The stored result is then delivered and no request is sent.
        if(mLocationRecord != null && isReload.get() && locationSaveData.recordType == 3){
            if(locationSaveData.isWubaEffective()){
                sendSuccessResult(null, locationSaveData.getGJLocationInfo());
            }else{
                sendSuccessResult(locationSaveData.get58LocationModel(), null);
            }
            return true;
        }
        return false;
    }

    /**
     * 是否有58城市定位信息
     */
    public boolean hasWuBaAccurateRecord(){
        // For an accurate record exactly one of this and hasGJAccurateRecord is true, depending on
        // isWubaEffective; for any other record type both are false.
        return mLocationRecord.getLastRecord().recordType == 3 && mLocationRecord.getLastRecord().isWubaEffective();
    }

    /**
     * 是否有赶集城市定位信息
     */
    public boolean hasGJAccurateRecord(){
        return mLocationRecord.getLastRecord().recordType == 3 && !mLocationRecord.getLastRecord().isWubaEffective();
    }

    private void request58LocationInfo(){

        final LocationSaveData locationSaveData = mLocationRecord.getLastRecord();
        if (getDataFromRecord(locationSaveData)) return;

        // Seven decimal places, with longitude before latitude in the path; for example, lon 116.4
        // becomes 116.4000000.
        final DecimalFormat decimalFormat = new DecimalFormat( "0.0000000" );
        String url = "https://map.location.example/zcm/v6/map/zbForBang/"+decimalFormat.format( locationSaveData.lon ) + "/" +
                decimalFormat.format( locationSaveData.lat );
        Call<ResponseBody> call = RetrofitApiFactory.createApi(FreedomApi.class).getLoadData(url);

        call.enqueue(new OkHttpResponse("request58LocationInfo") {
            @Override
            public void onResponseSuccess(String response, JSONObject jsonObject) throws Exception {
                Logger.td("loc", "58LocationRespSuccess"+response);
                CFWubaLocationBaseModel model = new CFWubaLocationBaseModel();
                model.setLatitude(locationSaveData.lat);
                model.setLongtitude(locationSaveData.lon);
                model.setAddrss(locationSaveData.address);
                parseWbLocationResp(model, jsonObject);
                // parseWbLocationResp does not touch the address; this line only turns a null or
                // empty stored address into the empty string.
                String realAddress = !TextUtils.isEmpty(locationSaveData.address) ? locationSaveData.address : "";

                model.setAddrss(realAddress);
                //存到记录
                mLocationRecord.updateByAccurate(model);
                // The record is updated first because the subscriber path emits getLastRecord,
                // which must already hold this result.
                sendSuccessResult(model, null);

                //持久化定位信息
                mLocationRecord.saveRecord();

                //保证对外接口只通知有效定位
                if(mServiceConfig != null && mServiceConfig.getLocationRespListener() != null){
                    mServiceConfig.getLocationRespListener().onResponse(model);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Any transport failure reaches the pending consumer as code -1.
                sendFailureResult(-1);
                ZCMTrace.traceDevWithContent("dev_zcm_select_map_area_error", "58经纬度查询接口失败");
            }
        });
    }


    private void requestGJLocationInfo(){
        final LocationSaveData locationSaveData = mLocationRecord.getLastRecord();
        if (getDataFromRecord(locationSaveData)) return;

        FreedomApi api = RetrofitApiFactory.createApi( FreedomApi.class );
        DecimalFormat df = new DecimalFormat("0.0000000");
        String latStr = df.format( locationSaveData.lat );
        String lonStr = df.format( locationSaveData.lon );

        Map<String,String> params = new HashMap<>();
        // Coordinates go as one query value, longitude first, for example
        // "116.4000000,39.9000000".
        params.put("coordinate",lonStr+","+latStr);
        Call<ResponseBody> call = api.getGJLoadData("https://geo.provider.example/datashare",params);
        call.request().newBuilder();
        call.enqueue(new OkHttpResponse("requestGJLocationInfo") {

            @Override
            public void onResponseSuccess(String response, JSONObject jsonObject) throws Exception {
                CFGJLocationInfo model = new CFGJLocationInfo();
                model.setLatitude(locationSaveData.lat);
                model.setLongtitude(locationSaveData.lon);
                parseGJLocationResp(model, jsonObject);
                // Falls back to the stored address when currentLocation was missing or empty in
                // the response.
                model.setAddrss(checkRespValue(model.getAddrss(), locationSaveData.address));
                mLocationRecord.updateByAccurate(model);
                sendSuccessResult(null, model);
                //持久化定位信息
                mLocationRecord.saveRecord();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                sendFailureResult(-1);
                ZCMTrace.traceDevWithContent("dev_zcm_select_map_area_error", "GJ经纬度查询接口失败");
            }
        });
    }

    private void parseGJLocationResp(CFGJLocationInfo basemodel, JSONObject jsonObject){
        // optInt gives 0 for a missing cityScriptIndex, so the stored index becomes "0"; missing
        // string fields become empty strings.
        basemodel.setCityScriptIndex(String.valueOf(jsonObject.optInt("cityScriptIndex")));
        basemodel.setCityName(jsonObject.optString("cityName"));
        basemodel.setCurrentLocation(jsonObject.optString("currentLocation"));
        basemodel.setCityCode(jsonObject.optString("cityCode"));
        basemodel.setShortName(jsonObject.optString("shortName"));
        basemodel.setCityId(jsonObject.optString("cityId"));
        basemodel.setCityDistrictId(jsonObject.optString("cityDistrictId"));
        basemodel.setCityStreetId(jsonObject.optString("cityStreetId"));
        basemodel.setCityBusinessId(jsonObject.optString("cityBusinessId"));
        basemodel.setLatlng(jsonObject.optString("latlng"));
        basemodel.setCityDistrictName(jsonObject.optString("cityDistrictName"));
        basemodel.setCityStreetName(jsonObject.optString("cityStreetName"));
        basemodel.setAddrss(jsonObject.optString("currentLocation"));
    }

    private void parseWbLocationResp(CFWubaLocationBaseModel basemodel, JSONObject jsonObject){

        try {
            //解析城市、区域、商圈
            JSONObject rootJson = jsonObject.getJSONObject("result");

            if(rootJson != null){
                JSONArray arrayJson = rootJson.optJSONArray("city");
                basemodel.setCityId(arrayJson.optString(0));
                basemodel.setCityCode(arrayJson.optString(1));
                basemodel.setCityName(arrayJson.optString(2));
                arrayJson = rootJson.optJSONArray("area");
                basemodel.setAreaId(arrayJson.optString(0));
                basemodel.setAreaCode(arrayJson.optString(1));
                basemodel.setAreaName(arrayJson.optString(2));
                arrayJson = rootJson.optJSONArray("buss");
                basemodel.setBussId(arrayJson.optString(0));
                basemodel.setBussCode(arrayJson.optString(1));
                basemodel.setBussName(arrayJson.optString(2));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns defValue when target is null or empty; for example, ("", "X") gives "X".
     */
    private String checkRespValue(String target, String defValue){
        if(TextUtils.isEmpty(target)){
            target = defValue;
        }
        return target;
    }

    /**
     * searchCallBack wins if set. Otherwise the subscriber receives the whole last record, not the
     * models passed in, and completes. With neither set, nothing is sent.
     */
    private void sendSuccessResult(CFWubaLocationBaseModel wmodel, CFGJLocationInfo gmodel){
        if(searchCallBack != null){
            searchCallBack.onSuccess(wmodel, gmodel);
            searchCallBack = null;
        }else if(respSubsriber != null){
            respSubsriber.onNext(mLocationRecord.getLastRecord());
            respSubsriber.onCompleted();
            respSubsriber = null;
        }
    }

    /**
     * Same precedence as sendSuccessResult; the subscriber gets an ErrorResult carrying the code.
     */
    private void sendFailureResult(int code){
        if(searchCallBack != null){
            searchCallBack.onFailure(code);
            searchCallBack = null;
        }else if(respSubsriber != null){
            respSubsriber.onError(new ErrorResult(code, "请求失败"));
            respSubsriber = null;
        }
    }


    /**
     * 获取定位
     */
    private void getLocation() {
        // When the SDK object has been collected, init rebuilds it together with the record from
        // preferences.
        if (mLocationService.get() == null) {
            init( mServiceConfig);
        }
        mLocationService.get().getLocation();
    }

    public String getLatitudeStr(){
        return String.valueOf(mLocationRecord.getLastRecord().lat);
    }

    public String getLongtitudeStr(){
        return String.valueOf(mLocationRecord.getLastRecord().lon);
    }

    public double getLatitude(){
        return mLocationRecord.getLastRecord().lat;
    }

    public double getLongtitude(){
        return mLocationRecord.getLastRecord().lon;
    }

    /**
     * Returns the same value as getLatitude, read from the current last record.
     */
    public double getNecessaryLatitude(){
        return mLocationRecord.getLastRecord().lat;
    }

    public double getNecessaryLongtitude(){
        return mLocationRecord.getLastRecord().lon;
    }

    public void clearLocationRecord(){
    }

    /**
     * Drops pending consumers without notifying them; bdCallBack is left as is.
     */
    public void clearCallBack(){
        searchCallBack = null;
        respSubsriber = null;
    }

    @Override
    protected void destory() {

    }

    /**
     * Each success passes at most one non-null model: wmodel from the isWuba lookup or
     * getBdLocation, gmodel from the isGanji lookup.
     */
    public interface OnLocationResponse{
        void onSuccess(CFWubaLocationBaseModel wmodel, CFGJLocationInfo gmodel);
        void onFailure(int code);
    }
}
