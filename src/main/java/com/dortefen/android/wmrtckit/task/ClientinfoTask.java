/*
 * Fetches client info for a room. The constructor queues clientId (filled from userId) and roomId
 * under "multiinter.clientinfo", and processParams adds uid from the inherited mUid. The map
 * function turns the JSON response into a WMRTCClient.
 */
package com.dortefen.android.wmrtckit.task;

import com.dortefen.android.wmrtckit.bean.WMRTCClient;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import org.json.JSONObject;

public class ClientinfoTask extends BaseEncryptTask<WMRTCClient> {

    public ClientinfoTask(String userId, String roomId) {
        super("multiinter.clientinfo");
        addParams("clientId", userId);
        addParams("roomId",roomId);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;

    }

    @Override
    public MapFunc2 getMapFunc() {
        // Casts the response object to JSONObject, logs its text under the tag ClientinfoTask,
        // then parses that same text into a WMRTCClient; a response of any other type throws
        // ClassCastException.
        return new MapFunc2<Wrapper02, WMRTCClient>() {
            @Override
            public WMRTCClient transform(Object object) {
                JSONObject jsonObject = (JSONObject) object;
                Logger.dn("ClientinfoTask",jsonObject.toString());
                return JsonUtils.getDataFromJson(jsonObject.toString(), WMRTCClient.class);
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("uid",mUid);
    }
}
