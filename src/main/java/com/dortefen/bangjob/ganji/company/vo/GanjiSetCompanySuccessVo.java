package com.dortefen.bangjob.ganji.company.vo;

/**
 * Company information saved: the server's message for the user.
 */
public class GanjiSetCompanySuccessVo {
    /**
     * Set once by the constructor; there is no setter.
     */
    private String msg;

    public GanjiSetCompanySuccessVo(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
