/*
 * Reads a captcha response into its responseId and an image decoded from the base64 text under
 * "param"."pic_base64_data"; instances come only from parseFromJson.
 */
package com.common.gmacs.parse.captcha;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import org.json.JSONObject;

public class Captcha {
    public static final String CAPTCHA_GET = "0";
    public static final String CAPTCHA_RESPONSE_ID = "responseId";
    public static final String CAPTCHA_USER_INPUT = "userInput";
    public static final String CAPTCHA_ISNORMAL_GET = "normal_get";
    public static final String CAPTCHA_UPDATE = "1";
    public Bitmap bitmap;
    public String responseId;

    private Captcha() {

    }

    /**
     * Returns null only for null input; without a "param" object the bitmap stays null.
     */
    public static Captcha parseFromJson(JSONObject jsonObject) {
        Captcha captcha = null;
        if (jsonObject != null) {
            captcha = new Captcha();
            captcha.responseId = jsonObject.optString(CAPTCHA_RESPONSE_ID);
            JSONObject mapJson = jsonObject.optJSONObject("param");
            if (mapJson != null) {
                String base64Bitmap = mapJson.optString("pic_base64_data");
                captcha.bitmap = decodeBitmap(base64Bitmap);
            }
        }
        return captcha;
    }

    /**
     * A missing field decodes to zero bytes, for which BitmapFactory returns null; malformed
     * base64 makes Base64.decode throw IllegalArgumentException.
     */
    private static Bitmap decodeBitmap(String base64Stream) {
        byte[] bitmapByteArray = Base64.decode(base64Stream, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bitmapByteArray, 0, bitmapByteArray.length);
    }
}
