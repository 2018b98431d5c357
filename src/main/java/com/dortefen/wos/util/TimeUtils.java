package com.dortefen.wos.util;

import android.text.TextUtils;

import com.dortefen.wos.WError;
import com.dortefen.wos.task.ApiResult;

import org.json.JSONObject;

import java.util.Map;

/**
 * The object-storage API's conventions: the token header, the time, and the code/message of its
 * JSON replies.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static int currentTimeSeconds() {
        // Whole seconds, truncated: 1999 ms gives 1.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** The upload token authorises each request. */
    public static void addTokenHeader(Map<String, String> headers, String token) {
        // An empty token leaves the header out entirely.
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", token);
        }
    }

    public static void fillFromJson(ApiResult result, JSONObject json) {
        // A reply without "code" gives -1.
        result.code = json.optInt("code", -1);
        // "message" is preferred, then "msg", then "".
        result.msg = json.optString("message", json.optString("msg", ""));
    }

    /** The error a failed request's body names, null when the body is no such reply. */
    public static WError parseError(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(body);
            // A JSON body without "code" is not taken as an API error.
            if (!json.has("code")) {
                return null;
            }
            ApiResult result = new ApiResult();
            fillFromJson(result, json);
            return new WError(result.code, result.msg);
        } catch (Exception e) {
            return null;
        }
    }
}
