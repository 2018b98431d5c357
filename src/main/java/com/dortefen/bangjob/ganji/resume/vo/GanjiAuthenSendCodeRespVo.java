package com.dortefen.bangjob.ganji.resume.vo;

/**
 * The answer to a verification code request for a Ganji account: the server's result ("-1" when
 * no code was sent) and its message.
 */
public class GanjiAuthenSendCodeRespVo {
    /**
     * Kept as a string; compare it with "-1" as text to detect that no code was sent.
     */
    private String result;
    private String respMsg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }
}
