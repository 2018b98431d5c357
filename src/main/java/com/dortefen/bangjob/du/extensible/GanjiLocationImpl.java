/*
 * Answers location requests from the dynamic-update layer, choosing the reply by the string code
 * in the first argument. Each call fetches the shared CFLocationBaseService from Docker.
 * "lastinfo" sends the last GJ location record, and "coordinate" sends the current latitude and
 * longitude. Each reply is a Result whose value holds Base64 of a JSON payload, and the Result
 * itself is turned into JSON for the callback.
 */
package com.dortefen.bangjob.du.extensible;

import com.dortefen.client.core.utils.Base64.Base64;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.service.location.model.CFGJLocationInfo;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneral;

public class GanjiLocationImpl extends IGeneral {

    //获取最近有效的坐标和地图信息
    private final String GET_LAST_INFO = "lastinfo";

    //获取最近有效的坐标信息
    private final String GET_COORDINATE = "coordinate";

    //获取赶集定位
    private final String GET_LOCATION = "location";

    //当前无赶集定位指令

    @Override
    public void call(ICallback mICallback, Object... objArray) throws Exception {
        String code = (String) objArray[0];
        CFLocationBaseService locationService = Docker.getService(CFLocationBaseService.class);
        // The record check runs before the code test, so "lastinfo" without an accurate GJ record
        // falls through to the later branches; since it matches neither of them, no callback
        // fires.
        if (locationService.hasGJAccurateRecord()
                && GET_LAST_INFO.equals(code)) {
            CFGJLocationInfo ganjiLocationModel = locationService.getLastRecord().getGJLocationInfo();

            Result result = new Result();
            if (ganjiLocationModel != null) {
                result.value = Base64.encodeBase64String(JsonUtils.toJson(ganjiLocationModel));
            } else {
                // An empty value still produces a reply, telling the caller the record carried no
                // GJ info.
                result.value = "";
            }
            mICallback.callBack(JsonUtils.toJson(result));
        } else if (GET_COORDINATE.equals(code)) {
            double latitude = locationService.getLatitude();
            double longtitude = locationService.getLongtitude();

            Coordinate coordinate = new Coordinate();
            // Concatenating with an empty string gives Java's double-to-string form, e.g. 39.9
            // becomes "39.9" and 0 becomes "0.0".
            coordinate.latitude = latitude + "";
            coordinate.longitude = longtitude + "";

            Result result = new Result();
            result.value = Base64.encodeBase64String(JsonUtils.toJson(coordinate));
            mICallback.callBack(JsonUtils.toJson(result));
        } else if (GET_LOCATION.equals(code)) {
        }
    }

    /**
     * Used only as the inner payload that is serialized to JSON before the Base64 step.
     */
    private class Coordinate {

        public String latitude;
        public String longitude;
    }

    public static class Result {

        public String value;
    }
}
