package com.dortefen.certify.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * 人脸认证的参数与结果: what the server gives to start a face check with one of the providers
 * (faceType: "tencent", "facepp", the Aliyun and CloudWalk ones), and the extras that the check
 * adds to hand its outcome on (e.g. "msg").
 */
public class FaceAuthResult {

    private String name;
    private String identityCard;
    private String idType;
    private String faceType;
    private String orderId;
    private String bizNO;
    private String TUID;
    private String shen;
    private String aliyunOrderNo;
    private String aliyunToken;
    private String aliyunTicketId;
    private String aliToken;
    private String faceppToken;
    private String cwToken;
    private String cwLabels;
    private String apiAppId;
    private String apiAppVersion;
    private String apiNonce;
    private String apiSign;
    private String apiUserId;
    private String agreementNo;
    private String keyLicence;

    private final Map<String, String> extras = new HashMap<String, String>();

    public String getName() {
        return name;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getIdType() {
        return idType;
    }

    public String getFaceType() {
        return faceType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getBizNO() {
        return bizNO;
    }

    public String getTUID() {
        return TUID;
    }

    public String getShen() {
        return shen;
    }

    public String getAliyunOrderNo() {
        return aliyunOrderNo;
    }

    public String getAliyunToken() {
        return aliyunToken;
    }

    public String getAliyunTicketId() {
        return aliyunTicketId;
    }

    public String getAliToken() {
        return aliToken;
    }

    public String getFaceppToken() {
        return faceppToken;
    }

    public String getCwToken() {
        return cwToken;
    }

    public String getCwLabels() {
        return cwLabels;
    }

    public String getApiAppId() {
        return apiAppId;
    }

    public String getApiAppVersion() {
        return apiAppVersion;
    }

    public String getApiNonce() {
        return apiNonce;
    }

    public String getApiSign() {
        return apiSign;
    }

    public String getApiUserId() {
        return apiUserId;
    }

    public String getAgreementNo() {
        return agreementNo;
    }

    public String getKeyLicence() {
        return keyLicence;
    }

    public void put(String key, String value) {
        extras.put(key, value);
    }
}
