package com.dortefen.bangjob.job.model.vo;

/**
 * The result and message of a bind-phone verify request, both as text.
 */
public class AuthenRespStrVo {

    /**
     * result is text, not a number, so compare it as a string.
     */
    private String result;
    private String resultmsg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }
}
