/*
 * Holds a top-purchase result code and message; toString prints both, with msg in quotes.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class JobBuyTopVo implements Serializable {

    /**
     * code : 0
     * msg : success
     */

    public int code;
    public String msg;

    @Override
    public String toString() {
        return "JobBuyTopVo{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
