package com.dortefen.bangjob.ganji.company.vo;

/**
 * A company created: the server's message for the user.
 */
public class GanjiCreateCompanySuccessVo {
    /**
     * Set once by the constructor; there is no setter.
     */
    private String msg;

    public GanjiCreateCompanySuccessVo(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
