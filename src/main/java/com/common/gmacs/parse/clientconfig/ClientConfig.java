/*
 * Parses a client configuration response, reading only its "data" object. It gives a
 * hidden-entrance string and a config expiry, a hunter expiry from the nested "hunter" object, and
 * file and video storage expiries from the nested "wos" object.
 */
package com.common.gmacs.parse.clientconfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientConfig {
    public long hunterExpireTime;
    public long configExpireTime;
    public String hiddenEntrance;
    public long fileStoreExpireTime;
    public long videoStoreExpireTime;

    /**
     * Returns null when the content is not valid JSON (the exception is printed) or has no "data"
     * object. Absent numbers read as 0 and absent strings as empty.
     */
    public static ClientConfig parse(String responseContent) {
        JSONObject dataJson = null;
        try {
            dataJson = new JSONObject(responseContent).optJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ClientConfig clientConfig = null;
        if (dataJson != null) {
            clientConfig = new ClientConfig();
            clientConfig.hiddenEntrance = dataJson.optString("input_extension_button_hidden");
            clientConfig.configExpireTime = dataJson.optLong("config_expire_time");
            JSONObject hunterJson = dataJson.optJSONObject("hunter");
            if (hunterJson != null) {
                clientConfig.hunterExpireTime = hunterJson.optLong("expire_time_ms");
            }
            JSONObject wosJson = dataJson.optJSONObject("wos");
            if (wosJson != null) {
                clientConfig.fileStoreExpireTime = wosJson.optLong("file_store_expire_time");
                clientConfig.videoStoreExpireTime = wosJson.optLong("video_store_expire_time");
            }
        }
        return clientConfig;
    }

    /**
     * Lists every field in one line.
     */
    @Override
    public String toString() {
        return "ClientConfig{" +
                "hunterExpireTime=" + hunterExpireTime +
                ", configExpireTime=" + configExpireTime +
                ", hiddenEntrance='" + hiddenEntrance + '\'' +
                ", fileStoreExpireTime=" + fileStoreExpireTime +
                ", videoStoreExpireTime=" + videoStoreExpireTime +
                '}';
    }
}
