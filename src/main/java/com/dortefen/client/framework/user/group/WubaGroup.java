/*
 * Pairs JobUserInfo with the Group base under id 1, saving it through JsonUtils.toJson and
 * restoring it with JsonUtils.getDataFromJson.
 */
package com.dortefen.client.framework.user.group;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.user.Group;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class WubaGroup extends Group<JobUserInfo> {
    WubaGroup(int groupId, String groupName) {
        super(groupId, groupName);
    }

    @Override
    protected JSONObject zcmInfoToJson() {
        try {
            return new JSONObject(JsonUtils.toJson(zcmInfo));
        } catch (JSONException e) {
            // A reparse failure surfaces to callers as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void rescoverZpInfoFromJson(JSONObject json) throws RuntimeException {
        // Unlike GanjiGroup, the restore goes through setZcmInfo, which this class does not
        // override.
        setZcmInfo(JsonUtils.getDataFromJson(json.toString(), JobUserInfo.class));
    }
}
