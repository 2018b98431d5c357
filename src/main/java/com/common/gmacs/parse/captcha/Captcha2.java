/*
 * Reads a captcha JSON response into a session id and a level; null input yields null.
 */
package com.common.gmacs.parse.captcha;

import org.json.JSONObject;

public class Captcha2 {
    public static final String CAPTCHA_SESSION_ID = "sessionId";
    public static final String CAPTCHA_LEVEL = "level";
    public static final String CAPTCHA_VER = "captcha_ver";
    public static final String CAPTCHA_WIDTH = "captcha_width";
    public static final String CAPTCHA_SUCCESS_TOKEN = "successToken";
    public String sessionId;
    public int level;

    public static Captcha2 parseFromJson(JSONObject jsonObject) {
        Captcha2 captcha2 = null;
        if (jsonObject != null) {
            captcha2 = new Captcha2();
            // The session id comes from the "responseId" key.
            captcha2.sessionId = jsonObject.optString("responseId");
            JSONObject mapJson = jsonObject.optJSONObject("param");
            if (mapJson != null) {
                // level stays 0 when "param" or its "level" key is absent.
                captcha2.level = mapJson.optInt("level");
            }
        }
        return captcha2;
    }
}
