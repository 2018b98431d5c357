/*
 * Serves user data to dynamic code, choosing the action by args[0]. "get" replies with the current
 * user as JSON. "save" parses args[1] into a User, hands it to UserComponent.onPrepareUser, then
 * replies "success". Any other name sends no reply.
 */
package com.dortefen.bangjob.du.extensible;

import android.util.Log;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneral;

/**
 *  获取用户信息
 */
public class UserInfoImpl extends IGeneral {

    @Override
    public void call(ICallback callback, Object... args) throws Exception {
        String subCallName = (String) args[0];
        if ("get".equals(subCallName)) { // 获取用户信息
            Log.d("dev_user", "UserInfoImpl  getUser");
            // The framework User singleton is converted to the du vo User, so the JSON sent back
            // carries the vo type's fields.
            com.dortefen.bangjob.du.vo.User user = com.dortefen.bangjob.du.vo.User.getUser(User.getInstance());
            callback.callBack(JsonUtils.toJson(user));

        } else if ("save".equals(subCallName)) {
            Log.d("dev_user", "UserInfoImpl  save");
            String jsonUser = (String) args[1];
            User user = JsonUtils.getDataFromJson(jsonUser, User.class);
            Docker.getComponent(UserComponent.class).onPrepareUser(user);
            callback.callBack("success");
        }
    }
}
