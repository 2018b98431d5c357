/*
 * Gson model for a server-sent action whose action, type and params strings map from same-named
 * JSON keys; getToast parses params as a JSON object and returns its title.
 */
package com.dortefen.bangjob.job.model.vo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicVo {

    public interface SpecificType {
        String CHAT_MARK_UNFIT = "chat_mark_unfit";
    }

    public interface ActionType {
        String NATIVE_METHOD = "nativeMethod";
        String LANDDPAGE = "landpage";
        String CALLBACK = "callback";
    }

    public static final String ACTION_TOAST = "toast";
    public static final String ACTION_ZCMADDWECHAT = "zcmAddWechat";

    @SerializedName("action")
    public String action;

    @SerializedName("type")
    public String type;

    @SerializedName("params")
    public String params;


    /**
     * Gives empty for null, empty or invalid params, and optString gives empty for a missing
     * title; params {"title":"Done"} yields Done.
     */
    public String getToast() {

        if (TextUtils.isEmpty(params)) {
            return "";
        }

        try {
            JSONObject jsonObject = new JSONObject(params);
            return jsonObject.optString("title");
        } catch (JSONException e) {
            return "";
        }
    }
}
