/*
 * Turns raw response bytes into a JSONObject through CryptoUtil.parseResponse and derives an
 * HttpError from its code and message fields. After parse, error is set on every path. It holds
 * JSON_PARSE_ERROR when decoding fails or the code is missing or not an integer, and otherwise the
 * server code with its message.
 */
package com.dortefen.xxzl.vcode.protocol;

import android.text.TextUtils;

import com.dortefen.xxzl.vcode.util.CryptoUtil;

import org.json.JSONObject;

public class JsonResponseParser {

    public HttpError error = null;

    private JSONObject json = null;

    /**
     * Any exception from decoding is logged and turned into a null result, so a malformed body
     * becomes a parse error rather than an exception.
     */
    private JSONObject decodeJson(byte[] data) {
        JSONObject json = null;
        try {
            json = (JSONObject) CryptoUtil.parseResponse(data, "utf-8");
        } catch (Exception e) {
            Log2.logException(e);
        }
        return json;
    }

    private boolean validateCode() {
        // optString returns the null fallback when code is absent and renders a numeric 0 as "0",
        // so codes sent as strings or numbers are both accepted.
        String codeString = json.optString("code", null);
        if (!TextUtils.isEmpty(codeString)) {
            int code = 0;
            try {
                code = Integer.parseInt(codeString);
            } catch (NumberFormatException e) {
                setError(HttpError.create(HttpError.JSON_PARSE_ERROR, "请检查网络后重试"));
                return false;
            }
            // Example: {"code":"0","message":"ok"} gives code 0 with description ok and returns
            // true. {"code":"5"} gives code 5 with an empty description and returns false.
            setError(HttpError.create(code, json.optString("message", null)));
            return code == 0;
        }
        setError(HttpError.create(HttpError.JSON_PARSE_ERROR, "请检查网络后重试"));
        return false;
    }

    public HttpError getError() {
        return error;
    }

    public void setError(HttpError error) {
        this.error = error;
    }

    public boolean parse(byte[] data) {
        json = decodeJson(data);
        if (json == null) {
            setError(HttpError.create(HttpError.JSON_PARSE_ERROR, "请检查网络后重试"));
            return false;
        }
        // json stays set even when validateCode returns false, so callers still get the body of a
        // non-zero reply.
        return validateCode();
    }

    public JSONObject getJson() {
        return json;
    }
}
