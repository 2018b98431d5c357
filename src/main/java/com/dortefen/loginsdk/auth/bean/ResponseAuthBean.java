package com.dortefen.loginsdk.auth.bean;

/**
 * The answer of an app-to-app authorisation that goes back to the asking app: result code and
 * message, the auth code and state, and the receiving app's package and signature digest.
 */
public class ResponseAuthBean {
    /**
     * Until set, code is 0 and every string is null. Nothing here checks that a code matches its
     * message.
     */
    private int code;
    private String msg;
    private String authCode;
    private String state;
    /**
     * Holds the digest text exactly as it was set. No hashing happens in this bean.
     */
    private String receiverMd5Sign;
    private String receiverPackageName;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getReceiverMd5Sign() {
        return receiverMd5Sign;
    }

    public void setReceiverMd5Sign(String receiverMd5Sign) {
        this.receiverMd5Sign = receiverMd5Sign;
    }

    public String getReceiverPackageName() {
        return receiverPackageName;
    }

    public void setReceiverPackageName(String receiverPackageName) {
        this.receiverPackageName = receiverPackageName;
    }
}
