package com.dortefen.xxzl.face;

import com.dortefen.xxzl.common.kolkie.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the page that started a face run: {"code":..,"msg":..,"data":{..}}.
 */
public class JsCallback {

    private final CallBackFunction func;

    public JsCallback(CallBackFunction func) {
        this.func = func;
    }

    public void respond(int code, String msg, JSONObject data) {
        if (func == null) {
            return;
        }
        JSONObject answer = new JSONObject();
        try {
            answer.put("code", code);
            answer.put("msg", msg);
            // A null data still gives an empty object, so the page always finds "data".
            answer.put("data", data == null ? new JSONObject() : data);
        } catch (JSONException e) {
            // the keys are never null
        }
        func.onCallBack(answer.toString());
    }

    /**
     * The end of a run: status is the FaceStatus's ordinal, code its code; data holds the photos
     * and the recording.
     */
    public void onFinish(int status, int code, JSONObject data) {
        // status must be an ordinal from 0 to 5; another value throws.
        respond(code, FaceStatus.values()[status].msg, data);
    }
}
