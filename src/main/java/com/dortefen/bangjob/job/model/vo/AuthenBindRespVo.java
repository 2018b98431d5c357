package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

/**
 * The account bind data of a Ganji user: the ids and phones the resume download needs.
 */
public class AuthenBindRespVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All four fields are plain strings, null until set.
     */
    private String gjuid;
    private String sscode;
    /**
     * encriptPhone and hidePhone are two separate forms of the phone; neither is derived from the
     * other here.
     */
    private String encriptPhone;
    private String hidePhone;

    public String getGjuid() {
        return gjuid;
    }

    public void setGjuid(String gjuid) {
        this.gjuid = gjuid;
    }

    public String getSscode() {
        return sscode;
    }

    public void setSscode(String sscode) {
        this.sscode = sscode;
    }

    public String getEncriptPhone() {
        return encriptPhone;
    }

    public void setEncriptPhone(String encriptPhone) {
        this.encriptPhone = encriptPhone;
    }

    public String getHidePhone() {
        return hidePhone;
    }

    public void setHidePhone(String hidePhone) {
        this.hidePhone = hidePhone;
    }
}
