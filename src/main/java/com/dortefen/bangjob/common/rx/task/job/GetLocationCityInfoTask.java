/*
 * Sends a longitude and latitude to a location endpoint and builds a CFWubaLocationBaseModel. The
 * model holds the same coordinates plus any city, area and business-district ids, codes and names
 * found in the reply. The three sections are read the same way, and each is optional.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;

import org.json.JSONObject;

/**
 * 获取城市信息（定制接口）
 */
public class GetLocationCityInfoTask extends AbsEncryptTask<CFWubaLocationBaseModel> {

    private double longtitude;
    private double latitude;

    public GetLocationCityInfoTask(double longtitude, double latitude) {
        super("https://post-api.example", "/zcm/ajax/mapzbforbang");
        this.longtitude = longtitude;
        this.latitude = latitude;
    }

    @Override
    protected void processParams() {
        // Longitude goes out as lotId and latitude as latId, each through String.valueOf, so 121.5
        // becomes "121.5".
        addParams("lotId", String.valueOf(longtitude));
        addParams("latId", String.valueOf(latitude));
    }

    @Override
    public CFWubaLocationBaseModel deserializeByGenericType(Wrapper02 wrapper, String rawData) {
        CFWubaLocationBaseModel locationInfo = new CFWubaLocationBaseModel();
        // Coordinates are copied before the result-code check, but a non-zero code throws
        // ErrorResult and the model is discarded.
        locationInfo.setLatitude(latitude);
        locationInfo.setLongtitude(longtitude);
        if (wrapper.resultcode != 0) {
            throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
        }
        JSONObject resultObj = (JSONObject) wrapper.result;
        JSONObject city = resultObj.optJSONObject("city");
        // A section is used only when it has exactly three keys; one with two or four keys is
        // skipped and its fields stay unset. If the three keys differ from those read, optInt
        // gives "0" for the id and optString gives empty strings.
        if (city != null && city.length() == 3) {
            locationInfo.setCityId(String.valueOf(city.optInt("dislocalid")));
            locationInfo.setCityCode(city.optString("listname"));
            locationInfo.setCityName(city.optString("localname"));
        }
        JSONObject area = resultObj.optJSONObject("area");
        if (area != null && area.length() == 3) {
            locationInfo.setAreaId(String.valueOf(area.optInt("dislocalid")));
            locationInfo.setAreaCode(area.optString("listname"));
            locationInfo.setAreaName(area.optString("localname"));
        }
        JSONObject buss = resultObj.optJSONObject("buss");
        if (buss != null && buss.length() == 3) {
            locationInfo.setBussId(String.valueOf(buss.optInt("dislocalid")));
            locationInfo.setBussCode(buss.optString("listname"));
            locationInfo.setBussName(buss.optString("localname"));
        }
        return locationInfo;
    }
}
