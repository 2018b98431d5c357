package com.dortefen.certify.helper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸认证的参数与结果, kept as the server's JSON: what a face check with one of the providers
 * (faceType: "tencent", "facepp", the Aliyun and CloudWalk ones) starts with, whether an appeal
 * is open (shen), and the values the check adds to hand its outcome on ("msg", the image data).
 */
public class FaceAuthResult extends AuthResponse {

    private final JSONObject json;

    public FaceAuthResult(JSONObject json) {
        super(json);
        // When json is not null, this is the same object AuthResponse reads, so values added with
        // put come back through optString and toString.
        this.json = json;
    }

    public String getName() {
        // Each getter returns "" for a missing key, never null. Keys match exactly, case included
        // ("TUID", "bizNO").
        return optString("name");
    }

    public String getIdentityCard() {
        return optString("identityCard");
    }

    public String getIdType() {
        return optString("idType");
    }

    public String getFaceType() {
        return optString("faceType");
    }

    public String getOrderId() {
        return optString("orderId");
    }

    public String getBizNO() {
        return optString("bizNO");
    }

    public String getTUID() {
        return optString("TUID");
    }

    public String getAliyunOrderNo() {
        return optString("aliyunOrderNo");
    }

    public String getAliyunToken() {
        return optString("aliyunToken");
    }

    public String getAliyunTicketId() {
        return optString("aliyunTicketId");
    }

    public String getAliToken() {
        return optString("aliToken");
    }

    public String getFaceppToken() {
        return optString("faceppToken");
    }

    public String getCwToken() {
        return optString("cwToken");
    }

    public String getCwLabels() {
        return optString("cwLabels");
    }

    public String getApiAppId() {
        return optString("apiAppId");
    }

    public String getApiAppVersion() {
        return optString("apiAppVersion");
    }

    public String getApiNonce() {
        return optString("apiNonce");
    }

    public String getApiSign() {
        return optString("apiSign");
    }

    public String getApiUserId() {
        return optString("apiUserId");
    }

    public String getAgreementNo() {
        return optString("agreementNo");
    }

    public String getKeyLicence() {
        return optString("keyLicence");
    }

    /** Whether the user may appeal (申诉). */
    public boolean getShen() {
        // false when the key is missing. The string "true" also counts as true.
        return json.optBoolean("shen");
    }

    public void put(String key, String value) {
        try {
            // A null value removes the key instead of storing it.
            json.put(key, value);
        } catch (JSONException e) {
            // a null key is the only failure
        }
    }
}
