/*
 * Answers location requests from the dynamic-update layer, keyed by the string code in the first
 * argument, using the shared CFLocationBaseService from Docker. "lastinfo" and "coordinate" reply
 * at once with the last GJ record or the current latitude and longitude. "location" asks the
 * service for an accurate fix and replies later from its success callback. Each reply is a Result
 * whose value is Base64 of a JSON payload, serialized again as JSON.
 */
package com.dortefen.bangjob.du.extensible;

import com.dortefen.client.core.utils.Base64.Base64;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.service.location.model.CFGJLocationInfo;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneral;

public class GjLocationImpl extends IGeneral {

    //获取最近有效的坐标和地图信息
    private final String GET_LAST_INFO = "lastinfo";

    //获取最近有效的坐标信息
    private final String GET_COORDINATE = "coordinate";

    //获取赶集定位
    private final String GET_LOCATION = "location";


    @Override
    public void call(final ICallback callback, Object... objArray) throws Exception {
        String code = (String) objArray[0];
        CFLocationBaseService locationService = Docker.getService(CFLocationBaseService.class);
        // Because the record check comes first, "lastinfo" without an accurate GJ record matches
        // no branch and gets no reply.
        if (locationService.hasGJAccurateRecord()
                && GET_LAST_INFO.equals(code)) {
            CFGJLocationInfo ganjiLocationModel = locationService.getLastRecord().getGJLocationInfo();

            Result result = new Result();
            if (ganjiLocationModel != null) {
                result.value = Base64.encodeBase64String(JsonUtils.toJson(ganjiLocationModel));
            } else {
                result.value = "";
            }
            callback.callBack(JsonUtils.toJson(result));
        } else if (GET_COORDINATE.equals(code)) {
            double latitude = locationService.getLatitude();
            double longtitude = locationService.getLongtitude();

            Coordinate coordinate = new Coordinate();
            // String concatenation formats the doubles, e.g. 31.2 becomes "31.2".
            coordinate.latitude = latitude + "";
            coordinate.longitude = longtitude + "";

            Result result = new Result();
            result.value = Base64.encodeBase64String(JsonUtils.toJson(coordinate));
            callback.callBack(JsonUtils.toJson(result));
        } else if (GET_LOCATION.equals(code)) {
            // The reply is sent from the service callback after call may already have returned,
            // which is why the ICallback parameter is final.
            locationService.getAccurateLocation(new CFLocationBaseService.OnLocationResponse() {
                @Override
                public void onSuccess(CFWubaLocationBaseModel wubaLocationModel, CFGJLocationInfo locationInfo) {

                    Result result = new Result();
                    // If serialization throws, value stays null and the Result is still sent; a
                    // null locationInfo instead yields an empty string.
                    try {
                        if (locationInfo != null) {
                            result.value = Base64.encodeBase64String(JsonUtils.toJson(locationInfo));
                        } else {
                            result.value = "";
                        }
                    } catch (Exception e) {
                    }

                    callback.callBack(JsonUtils.toJson(result));
                }

                @Override
                public void onFailure(int code) {

                }
            });
        }

    }

    private class Coordinate {

        public String latitude;
        public String longitude;
    }

    /**
     * Wrapper sent to the caller; value carries the Base64 text or an empty string.
     */
    public static class Result {

        public String value;
    }
}
