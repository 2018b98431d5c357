/*
 * Turns a longitude/latitude pair into city, area and buss identifiers and returns them in a
 * CFWubaLocationBaseModel. The constructor builds a request URL from the coordinates once.
 * exeForObservable fetches a JSON object on the io scheduler and maps it through parse, which
 * copies the request coordinates and each three-element result array into the model. The model is
 * then delivered on the Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetLocationInfoByWuba extends RetrofitTask<CFWubaLocationBaseModel> {
    private String requestUrl;
    private double longtitude;
    private double latitude;

    public GetLocationInfoByWuba(double longtitude, double latitude) {
        this.longtitude = longtitude;
        this.latitude = latitude;
        // The path ends with longitude, then latitude, joined by a slash in Java's default
        // double-to-string form; for example, 116.4 and 39.9 give a path ending in 116.4/39.9.
        requestUrl = "https://maps.service.example/zcm/v6/map/zbForBang/";
        requestUrl += (longtitude + "/" + latitude);
    }

    @Override
    public Observable<CFWubaLocationBaseModel> exeForObservable() {
        return api(FreedomApi.class)
                .getJsonObject(requestUrl)
                .subscribeOn(Schedulers.io())
                .map(parse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<JSONObject, CFWubaLocationBaseModel> parse = new Func1<JSONObject, CFWubaLocationBaseModel>() {
        @Override
        public CFWubaLocationBaseModel call(JSONObject jsonObject) {
            CFWubaLocationBaseModel model = new CFWubaLocationBaseModel();
            // The coordinates come from the fields set in the constructor, not from the response.
            model.setLatitude(latitude);
            model.setLongtitude(longtitude);
            JSONObject resultObj = jsonObject.optJSONObject("result");
            // each entry is [id, code, name]
            JSONArray cityArray = resultObj.optJSONArray("city");
            // An array whose length is not exactly 3 is ignored and its three model fields stay
            // unset; area and buss below follow the same rule.
            if (cityArray != null && cityArray.length() == 3) {
                model.setCityId(cityArray.optString(0));
                model.setCityCode(cityArray.optString(1));
                model.setCityName(cityArray.optString(2));
            }
            JSONArray areaArray = resultObj.optJSONArray("area");
            if (areaArray != null && areaArray.length() == 3) {
                model.setAreaId(areaArray.optString(0));
                model.setAreaCode(areaArray.optString(1));
                model.setAreaName(areaArray.optString(2));
            }
            JSONArray bussArray = resultObj.optJSONArray("buss");
            if (bussArray != null && bussArray.length() == 3) {
                model.setBussId(bussArray.optString(0));
                model.setBussCode(bussArray.optString(1));
                model.setBussName(bussArray.optString(2));
            }
            return model;
        }
    };
}
