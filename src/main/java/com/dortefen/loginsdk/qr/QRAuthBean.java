package com.dortefen.loginsdk.qr;

/** The server's answer at a step of the QR login authorisation: its code and message. */
public class QRAuthBean {
    /**
     * Both fields are final, so a bean cannot change once built.
     */
    private final int code;
    private final String msg;

    public QRAuthBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
