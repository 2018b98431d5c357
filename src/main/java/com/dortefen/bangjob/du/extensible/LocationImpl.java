/*
 * Answers location requests from the dynamic-update layer, keyed by the string code in the first
 * argument, using the shared CFLocationBaseService from Docker. "lastinfo" replies with the
 * location model of the last accurate record. "coordinate" replies with the current latitude and
 * longitude strings. Each reply is a Result whose value is Base64 of a JSON payload, serialized
 * again as JSON for the callback.
 */
package com.dortefen.bangjob.du.extensible;

import com.dortefen.client.core.utils.Base64.Base64;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneral;

public class LocationImpl extends IGeneral {

    //获取最近有效的坐标和地图信息
    private final String GET_LAST_INFO = "lastinfo";

    //获取最近有效的坐标信息
    private final String GET_COORDINATE = "coordinate";

    //获取58定位
    private final String GET_LOCATION = "location";


    @Override
    public void call(ICallback mICallback, Object... objArray) throws Exception {
        String code = (String) objArray[0];
        CFLocationBaseService locationService = Docker.getService(CFLocationBaseService.class);

        // Unlike the GJ variants, the code is tested first, so "lastinfo" always gets a reply; the
        // value is empty when the service is missing or has no accurate record.
        if (GET_LAST_INFO.equals(code)) {
            Result result = new Result();
            if (locationService != null && locationService.hasWuBaAccurateRecord()) {
                result.value = Base64.encodeBase64String(JsonUtils.toJson(locationService.getLastRecord().get58LocationModel()));
            } else {
                result.value = "";
            }
            mICallback.callBack(JsonUtils.toJson(result));
        } else if (GET_COORDINATE.equals(code)) {
            Coordinate coordinate = new Coordinate();
            // The service returns ready-made strings, so this class does no number formatting
            // here.
            coordinate.latitude = locationService.getLatitudeStr();
            coordinate.longitude = locationService.getLongtitudeStr();
            Result result = new Result();
            result.value = Base64.encodeBase64String(JsonUtils.toJson(coordinate));
            mICallback.callBack(JsonUtils.toJson(result));
        } else if (GET_LOCATION.equals(code)) {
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
