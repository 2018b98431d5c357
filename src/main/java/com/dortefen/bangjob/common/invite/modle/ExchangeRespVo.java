package com.dortefen.bangjob.common.invite.modle;

import java.io.Serializable;

/**
 * The answer of the resume-user exchange: the IM user id (ruserid) that the encoded resume user maps to.
 */
public class ExchangeRespVo implements Serializable {

    /**
     * Fixed, so serialized forms stay readable while the class stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private String ruserid;

    public String getRuserid() {
        return ruserid;
    }

    public void setRuserid(String ruserid) {
        this.ruserid = ruserid;
    }
}
