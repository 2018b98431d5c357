/*
 * Call command for IP calls. It keeps a duration and a message status inside the extend JSON
 * string, next to any other keys already there. parseData reads the two values out of extend, and
 * getExtends writes them back into it.
 */
package com.dortefen.android.wrtckit.command;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WRTCIPCallCommand extends WRTCCallCommand {

    public int duration;
    public int msg_status;

    @Override
    public void parseData(JSONObject jsonObject) {
        super.parseData(jsonObject);

        // Runs after super.parseData has set extend. An empty or invalid extend leaves both values
        // at 0.
        if (!TextUtils.isEmpty(extend)) {
            try {
                JSONObject jsonObject1 = new JSONObject(extend);
                duration = jsonObject1.optInt("duration");
                msg_status = jsonObject1.optInt("msg_status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds or overwrites the two keys in extend and keeps the other keys. For example, (30, 1, "")
     * returns {"duration":30,"msg_status":1}. An extend that is not valid JSON returns "" instead.
     */
    public static String getExtends(int duration, int msgStatus, String extend) {
        JSONObject jsonObject = null;
        if (TextUtils.isEmpty(extend)) {
            jsonObject = new JSONObject();
        } else {
            try {
                jsonObject = new JSONObject(extend);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObject != null) {
            try {
                jsonObject.put("duration", duration);
                jsonObject.put("msg_status", msgStatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject == null ? "" : jsonObject.toString();
    }

}
