/*
 * Decodes a UTF-8 body into a JSONObject and derives an HttpError from its code and message
 * fields. parseResponse returns true only when the code is 0, and it always leaves an error set,
 * even on success.
 */
package com.dortefen.xxzl.ianus.fastlogin.net;

import android.text.TextUtils;

import com.dortefen.xxzl.ianus.fastlogin.util.Logger2;

import org.json.JSONObject;

public class ResponseParser {
    public HttpError error = null;
    private JSONObject json = null;

    public ResponseParser() {
    }

    private JSONObject parseJson(byte[] data) {
        try {
            // A String or JSONArray result makes this cast throw; the exception is caught and null
            // is returned, which parseResponse reports as error -4.
            return (JSONObject) ResponseDecoder.parseJson(data, "utf-8");
        } catch (Exception e) {
            Logger2.logError(e);
            return null;
        }
    }

    private boolean checkCode() {
        // The code is read as a string, so both 0 and "0" pass. For example,
        // {"code":0,"message":"ok"} sets error code 0 with description "ok" and returns true; a
        // missing, empty or non-numeric code sets -4.
        String codeStr = this.json.optString("code", null);
        boolean hasCode = !TextUtils.isEmpty(codeStr);
        if (hasCode) {
            try {
                int code = Integer.parseInt(codeStr);
                this.setError(HttpError.create(code, this.json.optString("message", null)));
                return code == 0;
            } catch (NumberFormatException e) {
                this.setError(HttpError.create(-4, "请检查网络后重试"));
                return false;
            }
        } else {
            this.setError(HttpError.create(-4, "请检查网络后重试"));
            return false;
        }
    }

    public HttpError getError() {
        return this.error;
    }

    public void setError(HttpError error) {
        this.error = error;
    }

    public JSONObject getJson() {
        return this.json;
    }

    public boolean parseResponse(byte[] data) {
        this.json = this.parseJson(data);
        if (this.json != null) {
            return this.checkCode();
        } else {
            this.setError(HttpError.create(-4, "请检查网络后重试"));
            return false;
        }
    }
}
