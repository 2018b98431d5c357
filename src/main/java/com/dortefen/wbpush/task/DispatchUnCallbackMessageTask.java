package com.dortefen.wbpush.task;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A command for the log SDK, sent to it by broadcast as JSON: its type ("cmd_type", 0 binds
 * users) and, for a bind, the user ids ("bind_users"). The log SDK's receiver reads the same form.
 */
public class DispatchUnCallbackMessageTask {

    /**
     * -1 until set, and toJson writes it as it stands.
     */
    private int cmdType = -1;

    private List<String> userInfos;

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public void setUserInfos(List<String> userInfos) {
        this.userInfos = userInfos;
    }

    /**
     * Writes into the caller's object; a null object is ignored.
     */
    public void toJson(JSONObject object) {
        if (object == null) {
            return;
        }
        try {
            object.put("cmd_type", cmdType);
            // bind_users is written only for a bind with a non-empty list. Empty or null ids are
            // dropped, so the array can still end up empty.
            if (cmdType == 0 && userInfos != null && !userInfos.isEmpty()) {
                JSONArray users = new JSONArray();
                for (String uid : userInfos) {
                    if (!TextUtils.isEmpty(uid)) {
                        users.put(uid);
                    }
                }
                object.put("bind_users", users);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
