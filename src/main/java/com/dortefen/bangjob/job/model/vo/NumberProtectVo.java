package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

/**
 * The answer of the number-protect switch request.
 */
public class NumberProtectVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * code is an int here, 0 when unset; msg is null until set.
     */
    private int code;
    private String msg;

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
}
