/*
 * Trace settings for exposure logging, read from the "traceLog" object of a JSON response.
 */
package com.dortefen.client.framework.protoconfig.module.tracelog.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class ExposureLog implements Serializable{
    public int time = 0;
    public int open;

    /**
     * Any non-zero open value counts as true.
     */
    public boolean getOpen() {
        return open != 0;
    }
    public String targeturl;

    /**
     * Without a "traceLog" object the result keeps time 0, open 0 and a null targeturl. With the
     * object present, a missing targeturl key gives an empty string (optString's default), not
     * null.
     */
    public static ExposureLog parse(JSONObject jsonObject) {
        JSONObject jsonObjectT = jsonObject.optJSONObject("traceLog");
        ExposureLog exposureLog = new ExposureLog();
        if (jsonObjectT == null) {
            return exposureLog;
        }
        exposureLog.time = jsonObjectT.optInt("time", 0);
        exposureLog.open = jsonObjectT.optInt("open", 0);
        exposureLog.targeturl = jsonObjectT.optString("targeturl");
        return exposureLog;
    }

    @Override
    public String toString() {
        return "ExposureLog{" +
                "time=" + time +
                ", open=" + open +
                ", targeturl='" + targeturl + '\'' +
                '}';
    }
}
