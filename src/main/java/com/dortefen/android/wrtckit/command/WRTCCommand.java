/*
 * Turns a raw JSON command string into a typed command chosen by its "name" field. CALL and
 * FREECALL commands are filled from the nested "data" object. UPDATEEVENT commands are built from
 * the whole object by WRTCEventCommand.
 */
package com.dortefen.android.wrtckit.command;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WRTCCommand {

    public static final String COMMAND_CALL = "CALL";
    public static final String COMMAND_IP_CALL = "FREECALL";
    public static final String COMMAND_UPDATE_EVENT = "UPDATEEVENT";

    /**
     * Returns null when the text is not valid JSON or the name is empty or unknown. For CALL and
     * FREECALL, a missing "data" object reaches parseData as null, so the command comes back with
     * default field values. The UPDATEEVENT branch can also return null, when its event type is
     * not recognised.
     */
    public static WRTCCommand parseWRTCCommand(String command) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(command);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WRTCCommand WRTCCommand = null;
        if (jsonObject != null) {
            String name = jsonObject.optString("name");
            if (!TextUtils.isEmpty(name)) {
                switch (name) {
                    case COMMAND_CALL:
                        WRTCCommand = new WRTCCallCommand();
                        break;
                    case COMMAND_IP_CALL:
                        WRTCCommand = new WRTCIPCallCommand();
                        break;
                    case COMMAND_UPDATE_EVENT:
                        // 事件命令由自身解析整个对象，不再解析 data
                        return WRTCEventCommand.generateEventCommand(jsonObject);
                    default:
                        break;
                }
            }
            if (WRTCCommand != null) {
                WRTCCommand.parseData(jsonObject.optJSONObject("data"));
            }
        }

        return WRTCCommand;
    }

    public abstract void parseData(JSONObject jsonObject);
}
