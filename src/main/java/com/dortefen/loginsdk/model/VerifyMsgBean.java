/*
 * Parses the server reply to a verification-code request for phone login. decode lets the parent
 * parse the common envelope first, then copies fields from the nested data object into the bean.
 * The getters then expose the token, the code type and length, the countdown and whether the
 * account exists.
 */
package com.dortefen.loginsdk.model;

import com.dortefen.loginsdk.log.LOGGER;

import org.json.JSONObject;

/**
 * 手机登录验证消息
 */
public class VerifyMsgBean extends PassportCommonBean implements BaseType {
    /**
     * 验证码类型，下行验证码
     */
    public static final int PHONE_DOWNSTREAM_VERIFY_CODE = 1;
    /**
     * 验证码类型，上行验证码
     */
    public static final int PHONE_UPSTREAM_VERIFY_CODE = 2;
    /**
     * 验证码类型，语音验证码
     */
    public static final int VOICE_VERIFY_CODE = 3;
    private String mTokenCode;
    private String mExist;
    private boolean voice = false;
    private int countdownTime = 0;
    private String label;
    /**
     * Defaults to downstream codes and a length of 6 until decode sees type or length keys.
     */
    private int mSmsCodeType = PHONE_DOWNSTREAM_VERIFY_CODE;
    private int mSmsCodeLength = 6;
    private int name;
    private String mMailToken;
    /**
     * Most fields change only when their key is present, but name, url and title are always
     * written once data exists: name becomes 0 and url and title the empty string when absent. Any
     * failure, such as a null json or a data value that is not an object, is caught and logged,
     * keeping whatever fields were set before it.
     */
    @Override
    public void decode(JSONObject json) {
        super.decode(json);
        try {
            if (json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                if (data.has("tokencode")) {
                    setTokenCode(data.getString("tokencode"));
                }
                if (data.has("exist")) {
                    setExist(data.getString("exist"));
                }
                if (data.has("voice")) {
                    setVoice(data.optBoolean("voice"));
                }
                if (data.has("times")) {
                    setCountdownTime(data.optInt("times"));
                }
                if(data.has("label")){
                    setLabel(data.optString("label"));
                }
                if (data.has("type")) {
                    setSmsCodeType(data.optInt("type"));
                }
                if (data.has("length")) {
                    setSmsCodeLength(data.optInt("length"));
                }
                if(data.has("emailtoken")){
                    setMailToken(data.optString("emailtoken"));
                }
                setName(data.optInt("name" , 0));
                setUrl(data.optString("url"));
                setTitle(data.optString("title"));
            }
        } catch (Exception e) {
            LOGGER.e("VerifyMsgBean", "decode login json error", e);
        }

    }

    /**
     * Adds nothing beyond what the parent encodes.
     */
    @Override
    public void encode(JSONObject json) {
        super.encode(json);
    }

    public String getTokenCode() {
        return mTokenCode;
    }

    public void setTokenCode(String mTokenCode) {
        this.mTokenCode = mTokenCode;
    }

    public void setName(int name) {
        this.name = name;
    }

    public int getName() {
        return name;
    }

    public String getExist() {
        return mExist;
    }

    /**
     * True only when exist is exactly the string "0"; null or any other value gives false.
     */
    public boolean isNewUser(){
        return "0".equals(getExist());
    }

    public void setExist(String mExist) {
        this.mExist = mExist;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getSmsCodeType() {
        return mSmsCodeType;
    }

    public void setSmsCodeType(int codeType) {
        mSmsCodeType = codeType;
    }

    public int getSmsCodeLength() {
        return mSmsCodeLength;
    }

    public void setSmsCodeLength(int codeLength) {
        mSmsCodeLength = codeLength;
    }

    public String getMailToken() {
        return mMailToken;
    }

    public void setMailToken(String mailToken) {
        this.mMailToken = mailToken;
    }
}
