package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.io.Serializable;

/**
 * 企业认证信息: its name and description.
 */
public class CompanyAuthInfoVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * No setters, so both fields are filled only when the answer is read.
     */
    private String info;

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }
}
