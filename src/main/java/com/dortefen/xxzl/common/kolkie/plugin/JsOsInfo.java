/*
 * Answers the page with a JSON description of the app and device, under the plugin name "OS";
 * every action name returns the same data.
 */
package com.dortefen.xxzl.common.kolkie.plugin;

import android.os.Build;

import com.dortefen.xxzl.common.kolkie.CallBackFunction;
import com.dortefen.xxzl.common.kolkie.Engine;
import com.dortefen.xxzl.common.kolkie.PageInterface;
import com.dortefen.xxzl.common.utils.PackageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回正在使用的设备的一些信息
 */

public class JsOsInfo extends BasePlugin {


    public JsOsInfo(Engine engine, PageInterface pageInterface) {
        super(engine, pageInterface);
    }

    /**
     * Gathers a fixed sdkVersion, the engine version, OS name and release, package name, app
     * version, and board joined to model with no separator; appPackage is left out when there is
     * no activity. A JSONException keeps the keys already added and returns them.
     */
    private String getOsInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdkVersion", "2.2.31");
            jsonObject.put("engVersion", mEngine.getVersion());
            jsonObject.put("os", "android");
            jsonObject.put("osVersion", Build.VERSION.RELEASE);
            if (getActivity() != null)
                jsonObject.put("appPackage", getActivity().getPackageName());
            jsonObject.put("appVersion", PackageUtil.getVersionName(getActivity()));
            jsonObject.put("phone", Build.BOARD + Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public String getName() {
        return "OS";
    }

    @Override
    public String handleCommand(String action, JSONObject params, CallBackFunction callback) {
        // The info goes back only through the callback; the return value is empty.
        callback.onCallBack(getOsInfo());
        return "";
    }
}
