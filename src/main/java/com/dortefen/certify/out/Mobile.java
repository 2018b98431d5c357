/*
 * Plugin command that asks IanusV2 to check the phone number for the request's appid and reports
 * back through the callback. The callback gets a JSON string with "result" (the error code, 0 on
 * success) and "message". On success it also gets "data", parsed from the SDK's string into a JSON
 * object.
 */
package com.dortefen.certify.out;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dortefen.xxzl.common.kolkie.CallBackFunction;
import com.dortefen.xxzl.common.kolkie.Engine;
import com.dortefen.xxzl.common.kolkie.PageInterface;
import com.dortefen.xxzl.common.kolkie.plugin.BasePlugin;
import com.dortefen.xxzl.ianus.fastlogin.IanusV2;
import com.dortefen.xxzl.ianus.fastlogin.IanusV2CallBack;

import org.json.JSONObject;

public class Mobile extends BasePlugin {
    public Mobile(Engine engine, PageInterface pageInterface) {
        super(engine, pageInterface);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String handleCommand(String action, JSONObject jData, final CallBackFunction callBackFunction) {
        // With no activity the check cannot start, so an empty string is returned and the callback
        // is never called.
        if (getActivity() == null) return "";
        String appId = jData.optString("appid");
        IanusV2CallBack callBack = new IanusV2CallBack() {
            @Override
            public void onResult(int errcode, String errMsg, String data, Bundle bundle) {
                JsonObject resultObject = new JsonObject();
                resultObject.addProperty("result", errcode == 0 ? 0 : errcode);
                resultObject.addProperty("message", errMsg);
                if (errcode == 0) {
                    try {
                        // If data is not valid JSON, the exception is printed and "data" is left
                        // out, so the caller sees result 0 with no data.
                        JsonObject jData = new Gson().fromJson(data , JsonObject.class);
                        resultObject.add("data", jData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        resultObject.addProperty("message", errMsg);
                    }
                }
                callBackFunction.onCallBack(new Gson().toJson(resultObject));
            }
        };
        // The SDK answers through callBack, possibly later; handleCommand returns null at once.
        new IanusV2().checkPhoneNumber(getActivity(), appId, callBack,
                null, 5);
        return null;
    }
}
