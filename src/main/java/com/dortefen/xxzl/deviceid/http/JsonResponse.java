/*
 * Parses a response body as UTF-8 JSON and derives an HttpError from its "code" and "msg" fields.
 * parseResponse returns true only when the JSON parses and its code is 0. A parse failure, or a
 * missing, empty or non-integer code, records code -4 instead.
 */
package com.dortefen.xxzl.deviceid.http;

import android.text.TextUtils;

import com.dortefen.deviceid.utils.JsonUtils2;

import org.json.JSONObject;

public class JsonResponse {
    public HttpError error = null;
    private JSONObject json = null;

    public HttpError getError() {
        return error;
    }

    public void setError(HttpError error) {
        this.error = error;
    }

    public JSONObject getJson() {
        return json;
    }

    public boolean parseResponse(byte[] body) {
        this.json = decodeJson(body);
        if (this.json == null) {
            this.setError(HttpError.of(-4, "json decode error"));
            return false;
        }
        return this.validateCode();
    }

    private JSONObject decodeJson(byte[] body) {
        JSONObject json = null;
        try {
            json = (JSONObject) JsonUtils2.parseJson(body, "utf-8");
        } catch (Throwable t) {
            // ignore
        }
        return json;
    }

    private boolean validateCode() {
        String codeStr = this.json.optString("code", null);
        if (TextUtils.isEmpty(codeStr)) {
            setError(HttpError.of(-4, ""));
            return false;
        }
        int code;
        try {
            code = Integer.parseInt(codeStr);
        } catch (NumberFormatException e) {
            setError(HttpError.of(-4, ""));
            return false;
        }

        HttpError error = HttpError.of(code,
                this.json.optString("msg", null));
        setError(error);
        // The server's code is stored as the error even when it is 0, so success still yields a
        // non-null HttpError with code 0. A missing msg becomes "".
        return code == 0;
    }
}
