/*
 * Encrypts outgoing request parameters and decodes server responses through one
 * EncrptyInterceptorModel per instance. encrypt serialises the parameters to JSON and records the
 * URL as the model's command. decryptOrSafecode reads code, message and payload from whichever of
 * several key spellings the JSON uses. When encryption applies, it decrypts the payload and writes
 * it back under the key it came from. Response code 302302 is then turned into a
 * ServerApiException, so calls on one instance depend on the model state they share.
 */
package com.dortefen.bangjob.job.impl.request;

import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.rx.retrofit.secure.EncrptyInterceptorModel;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;
import com.dortefen.hrg.zpb.zrequest.bean.ZpResponse;
import com.dortefen.hrg.zpb.zrequest.interfaces.IZpEncrypt;
import com.dortefen.hrg.zrequest.exception.ServerApiException;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加密
 */
public class EncryptSuppport implements IZpEncrypt {
    /**
     * encrypt sets the command and map on this model, and decodeResult decrypts with it and
     * releases it, so one instance should not serve overlapping requests.
     */
    EncrptyInterceptorModel encrptyModel = new EncrptyInterceptorModel("default");

    @Override
    public Map<String, Object> encrypt(Map<String, Object> mapparam, String url) {
        // The whole parameter map becomes a single JSON string under HBODY, with the logged-in
        // user ID beside it under UID.
        String params = JsonUtils.toJson(mapparam);
        Map<String, String> param = new HashMap<>();
        param.put(EncrptyInterceptorModel.HBODY, params);
        param.put(EncrptyInterceptorModel.UID, LoginClient.getUserID());
        encrptyModel.setCmd(url);
        encrptyModel.setMap(param);
        Map requestParams = encrptyModel.getRequestParams(true);
        // The model's result is copied into a new HashMap before it is returned.
        return new HashMap<>(requestParams);
    }

    @Override
    public String decryptOrSafecode(String result, String url, boolean encrypt) {
        return decodeResult(result, url, encrypt);
    }

    private String decodeResult(String result, String url, boolean encrypt) {
        ZpResponse zpResponse = new ZpResponse();
        JSONObject keyobj = null;
        // keyRes remembers which key held the payload, so the decrypted value goes back under that
        // same key; it stays "data" when no payload key matched.
        String keyRes = "data";
        try {
            keyobj = new JSONObject(result);
            // For code, message and payload alike, the first key found in the listed order wins.
            // For example {"code":1,"resultcode":2} yields code 2.
            if (keyobj.has("resultcode")) {
                zpResponse.code = keyobj.optInt("resultcode");
            } else if (keyobj.has("code")) {
                zpResponse.code = keyobj.optInt("code");
            } else if (keyobj.has("resultCode")) {
                zpResponse.code = keyobj.optInt("resultCode");
            } else if (keyobj.has("errorCode")) {
                zpResponse.code = keyobj.optInt("errorCode");
            }

            if (keyobj.has("resultmsg")) {
                zpResponse.message = keyobj.optString("resultmsg");
            } else if (keyobj.has("msg")) {
                zpResponse.message = keyobj.optString("msg");
            } else if (keyobj.has("resultMsg")) {
                zpResponse.message = keyobj.optString("resultMsg");
            } else if (keyobj.has("errorMsg")) {
                zpResponse.message = keyobj.optString("errorMsg");
            }

            if (keyobj.has("result")) {
                keyRes = "result";
                zpResponse.data = keyobj.optString("result");
            } else if (keyobj.has("resultEntity")) {
                keyRes = "resultEntity";
                zpResponse.data = keyobj.optString("resultEntity");
            } else if (keyobj.has("data")) {
                zpResponse.data = keyobj.optString("data");
            }

        } catch (JSONException e) {
            // not a JSON response, returned unchanged
        }
        // A missing payload becomes "", which skips decryption; keyobj stays null when the text
        // was not a JSON object, which skips it too.
        String resultData = zpResponse.data == null ? "" : zpResponse.data.toString();
        if (encrypt && null != keyobj && !TextUtils.isEmpty(resultData)) {
            try {
                byte[] res = encrptyModel.decrypt(resultData);
                resultData = new String(res, StandardCharsets.UTF_8);
                if (!TextUtils.isEmpty(resultData)) {
                    // The decrypted text is stored as a real object or array, not a quoted string,
                    // when it starts with '{' or '['. For example a payload that decrypts to [1,2]
                    // is written back as {"data":[1,2]}.
                    if ('{' == resultData.charAt(0)) {
                        keyobj.put(keyRes, new JSONObject(resultData));
                    } else if ('[' == resultData.charAt(0)) {
                        keyobj.put(keyRes, new JSONArray(resultData));
                    } else {
                        keyobj.put(keyRes, resultData);
                    }
                }
                result = keyobj.toString();
            } catch (Exception e) {
                // On any decryption or parsing failure the original response text is logged and
                // returned unchanged.
                Logger.e("EncryptSuppport", String.format("msg:%s,origin:%s", e.getMessage(), result));
            } finally {
                // The model is released whether or not decryption succeeded.
                encrptyModel.release();
            }
        }
        Logger.td("EncryptSuppport", String.format("url:%s,result:%s", url, result));
        // safeCode gets the decrypted payload when decryption worked and the raw payload string
        // otherwise.
        safeCode(zpResponse.code, zpResponse.message, resultData, url);
        return result;
    }

    private void safeCode(int outCode, String message, String result, String url) {
        // Responses with any other code pass through without side effects.
        if (302302 == outCode) {
            if (!TextUtils.isEmpty(message)) {
                IMCustomToast.makeText(ServiceProvider.getApplication(), message);
            }
            try {
                // A payload that is not a JSON object is ignored here, and the exception below is
                // still thrown.
                AbsEncryptTask.obtainVercode(new JSONObject(result));
            } catch (JSONException e) {
            }

            // Throwing means decryptOrSafecode never returns a result for this code; the caller
            // receives a ServerApiException carrying the code and message.
            throw new ServerApiException(outCode, message);
        }
    }

}
