/*
 * Requests a captcha for a store by sending the store id to a fixed endpoint and hands the
 * response's data string to the caller's callback. It succeeds only when the JSON code is 0 and a
 * data field exists; any other outcome returns without calling back.
 */
package com.dortefen.xxzl.ianus.fastlogin.net;

import java.util.HashMap;

import org.json.JSONObject;

public class CaptchaFetcher implements CaptchaService {
    /**
     * 请求验证码
     */
    @Override
    public void requestCaptcha(String storeId, CaptchaCallback callback) {
        final String URL = "https://verifycode.example/captcha/gc";
        HashMap<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
       HttpSender.send(URL, params, new JsonCallback() {
            @Override
            public void onResult(HttpConnection connection, HttpError error, JSONObject json) {
                if (json != null && json.optInt("code") == 0) {
                    if (json.has("data")) {
                        if (callback != null) {
                            // The sign is read back from the same params map after the send, so it
                            // holds a value only if the sending path put one into this map.
                            callback.onCaptchaReady(params.get("sign"), json.optString("data"));
                        }
                        return;
                    }
                }
            }
        });

    }
}
