/*
 * Answers Flutter requests about the current user, chosen by the "method" argument; a get request
 * returns the user serialized to JSON text.
 */
package com.dortefen.bangjob.flutter.handler;

import android.os.Handler;
import android.text.TextUtils;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.zcm.flutterkit.INativeHandler;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class UserHandler implements INativeHandler {

    private static final String METHOD_GET_USER = "method_get_user";
    private static final String METHOD_UPDATE_USER = "method_update_user";

    @Override
    public void onCallMethod(MethodCall methodCall, MethodChannel.Result result, Handler uiHandler) {
        String method = methodCall.argument("method");
        if (TextUtils.isEmpty(method)) {
            // Replies are posted to uiHandler because a MethodChannel result must be answered on
            // the platform's main thread; an empty method gets error code "-1".
            uiHandler.post(() -> result.error("-1", "", null));
            return;
        }
        if (TextUtils.equals(METHOD_UPDATE_USER, method)) {
            updateUser(methodCall);
        } else if (TextUtils.equals(METHOD_GET_USER, method)) {
            loadUser(uiHandler, result);
        }
    }

    private void updateUser(MethodCall methodCall) {
        // update requests are accepted but not handled
    }

    /**
     * 获取User
     */
    private void loadUser(Handler uiHandler, MethodChannel.Result result) {

        // The reply map holds code 0 and data as the string form of User.toJson, so Flutter must
        // decode the JSON text itself.
        User user = UserComponent.INSTANCE.getUser();
        Map<String, Object> map = new HashMap<>();
        map.put("code", 0);
        map.put("data", User.toJson(user).toString());
        Logger.dn("loadUser", "loadUser" + ":" + map);
        uiHandler.post(() -> result.success(map));
    }

}
