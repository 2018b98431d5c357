package com.dortefen.certify.helper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result handed back to a web page: {"code": ..., "msg": ...}.
 */
public class ResultData {

    private final int code;

    private final String msg;

    public ResultData(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        // For example, code 0 and msg "ok" give {"code":0,"msg":"ok"}. With a null msg, put drops
        // the key and "msg" is left out.
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
        } catch (JSONException e) {
            // both keys are plain strings
        }
        return json.toString();
    }
}
