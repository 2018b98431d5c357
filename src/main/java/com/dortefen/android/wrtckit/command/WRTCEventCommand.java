/*
 * Base type for UPDATEEVENT commands. generateEventCommand chooses the concrete subclass from
 * "event_type", and only "runningMode" is recognised. parseData reads the sender and the raw
 * event_info string, which subclasses then decode further.
 */
package com.dortefen.android.wrtckit.command;

import android.text.TextUtils;

import org.json.JSONObject;

public class WRTCEventCommand extends WRTCCommand {

    private static final String EVENT_RUNNING_MODE = "runningMode";

    /**
     * These three fields are transient, so any serialization that honours the keyword skips them,
     * and parseData never sets them.
     */
    public transient boolean isInitiator;
    public transient String senderId;
    public transient int senderSource;

    public String otherId;
    public int otherSource;

    public String eventType;
    public String eventInfo;

    /**
     * Sets eventType before calling parseData, so the subclass has it during parsing. A null
     * object, an empty type or an unknown type returns null.
     */
    public static WRTCRunningModeCommand generateEventCommand(JSONObject jsonObject) {
        if (jsonObject != null) {
            String eventType = jsonObject.optString("event_type");
            if (!TextUtils.isEmpty(eventType)) {
                switch (eventType) {
                    case EVENT_RUNNING_MODE:
                        WRTCRunningModeCommand command = new WRTCRunningModeCommand();
                        command.eventType = eventType;
                        command.parseData(jsonObject);
                        return command;
                    default:
                        break;
                }
            }
        }

        return null;
    }

    @Override
    public void parseData(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.otherId = jsonObject.optString("from_id");
            // from_source arrives as a string and is converted, so "2" becomes 2.
            this.otherSource = Integer.valueOf(jsonObject.optString("from_source"));
            this.eventInfo = jsonObject.optString("event_info");
        }
    }
}
