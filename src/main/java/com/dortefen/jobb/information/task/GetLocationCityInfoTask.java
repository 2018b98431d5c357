/*
 * Looks up city information for a coordinate pair, sending both values as strings to a map
 * endpoint and returning the raw String reply.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;

import java.util.HashMap;
import java.util.Map;

public class GetLocationCityInfoTask extends ZpBaseTask<String> {
    private Map<String, Object> mParam = new HashMap<>();

    public GetLocationCityInfoTask(double lotId, double latId) {
        // Doubles are converted with String.valueOf, so 116.4 becomes "116.4" and 39.9 becomes
        // "39.9".
        mParam.put("lotId",String.valueOf(lotId));
        mParam.put("latId",String.valueOf(latId));
    }

    @Override
    protected void processParams() {
        if(mParam != null) {
            addParams(mParam);
        }
    }

    @Override
    public String getBusinessTag() {
        return "ZP_B_INFO";
    }

    @Override
    public String getUrl() {
        return "https://post.example/zcm/ajax/mapzbforbang";
    }
}
