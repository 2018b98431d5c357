/*
 * Event command reporting whether the other side is in the foreground or background. Its
 * event_info is itself a JSON string holding room_id, extend and runningMode, and it is decoded
 * after the base parse has stored that string.
 */
package com.dortefen.android.wrtckit.command;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WRTCRunningModeCommand extends WRTCEventCommand {

    public static final int FOREGROUND = 1;

    public String roomId;
    public String extend;
    // 0-后台, 1-前台
    public int runningMode;

    @Override
    public void parseData(JSONObject jsonObject) {
        super.parseData(jsonObject);

        // An empty or invalid event_info leaves roomId and extend null and runningMode at 0, which
        // means background.
        if (!TextUtils.isEmpty(this.eventInfo)) {
            JSONObject eventInfo = null;
            try {
                eventInfo = new JSONObject(this.eventInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (eventInfo != null) {
                this.roomId = eventInfo.optString("room_id");
                this.extend = eventInfo.optString("extend");
                this.runningMode = eventInfo.optInt("runningMode");
            }
        }
    }
}
