/*
 * Looks up coordinates for a free-text address by calling a geocoder endpoint with the address and
 * output=json. The reply is mapped to a CFWubaLocationBaseModel on io and delivered on the main
 * thread. The parser emits null unless status is "OK", and emits a model without coordinates when
 * "result" or "location" is absent. getMetaData reads a named string from the application's
 * manifest meta-data.
 */
package com.dortefen.bangjob.common.rx.task.job;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dortefen.bangjob.App;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetCoordinateByBaiduApi extends RetrofitTask<CFWubaLocationBaseModel> {
    /**
     * The endpoint is fixed; only the query parameters vary.
     */
    final String url = "http://api.map.baidu.com/geocoder";
    private RequestParams params;
    private String address;

    public GetCoordinateByBaiduApi(String address) {
        this.address = address;

        // Parameters are built once in the constructor, so every execution of this task sends the
        // same address.
        this.params = new RequestParams();
        this.params.put("address", address);
        this.params.put("output", "json");
    }

    @Override
    public Observable<CFWubaLocationBaseModel> exeForObservable() {

        return api(FreedomApi.class).getJsonObject(url, params.params())
                .subscribeOn(Schedulers.io())
                .map(parse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Func1<JSONObject, CFWubaLocationBaseModel> parse = new Func1<JSONObject, CFWubaLocationBaseModel>() {
        @Override
        public CFWubaLocationBaseModel call(JSONObject jsonObject) {
            CFWubaLocationBaseModel modelResult = null;
            // Only an exact "OK" status produces a model. Any other or missing status passes null
            // downstream.
            if ("OK".equals(jsonObject.optString("status"))) {
                modelResult = new CFWubaLocationBaseModel();
                if (jsonObject.has("result")) {
                    JSONObject result = jsonObject.optJSONObject("result");
                    if (result.has("location")) {
                        JSONObject location = result.optJSONObject("location");
                        // 经度
                        String longtitudeStr = location.optString("lng");
                        // Coordinates arrive as strings and are parsed here. A missing or
                        // non-numeric value makes parseDouble throw, which fails the stream.
                        String latitudeStr = location.optString("lat");
                        modelResult.setLatitude(Double.parseDouble(latitudeStr));
                        modelResult.setLongtitude(Double.parseDouble(longtitudeStr));
                        // The city name field receives the queried address, not a name taken from
                        // the response.
                        modelResult.setCityName(address);
                    }
                }
            }
            return modelResult;
        }
    };

    /**
     * Returns the manifest meta-data string for name. It returns null when the key is absent, or
     * when any exception occurs, for example a missing metaData bundle; exceptions are logged
     * under tag "geodev".
     */
    private String getMetaData(String name) {
        String value = null;
        try {
            ApplicationInfo appInfo = App.getApp().getPackageManager()
                    .getApplicationInfo(App.getApp().getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            value = metaData.getString(name);
        } catch (Exception e) {
            Logger.te("geodev", "exception", e);
        }
        return value;
    }
}
