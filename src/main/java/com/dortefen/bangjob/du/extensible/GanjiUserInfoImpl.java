/*
 * Lets the dynamic-update layer read or store the GanjiUserInfo record, choosing by the first
 * argument. "get" sends the singleton as JSON when it exists. "save" parses the JSON string in the
 * second argument, hands it to the UserComponent and replies "success".
 */
package com.dortefen.bangjob.du.extensible;

import android.util.Log;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneral;

public class GanjiUserInfoImpl extends IGeneral {

    @Override
    public void call(ICallback callback, Object... args) throws Exception {
        String key = (String) args[0];
        if ("get".equals(key)) {
            Log.d("dev_debug","GanjiUserInfoImpl  getUser");
            GanjiUserInfo ganjiUserInfo = GanjiUserInfo.getInstance();
            // With no instance the callback is never invoked, so the caller gets no reply rather
            // than an empty one.
            if (ganjiUserInfo != null) {
                callback.callBack(JsonUtils.toJson(ganjiUserInfo));
            }
        } else if ("save".equals(key)) {
            Log.d("dev_debug","GanjiUserInfoImpl  save");
            String value = (String) args[1];
            GanjiUserInfo ganjiUserInfo = JsonUtils.getDataFromJson(value, GanjiUserInfo.class);
            Docker.getComponent(UserComponent.class).updateZPInfo(ganjiUserInfo);
            callback.callBack("success");
        }
    }
}
