package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.io.Serializable;

/**
 * 企业基本信息: name, other name, property (type) and remark, and their description.
 */
public class CompanyBaseInfoVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String anotherName;
    /**
     * property is the company type as text.
     */
    private String property;
    private String remark;
    /**
     * info describes the whole block, not one single field.
     */
    private String info;

    public String getName() {
        return name;
    }

    public String getAnotherName() {
        return anotherName;
    }

    public String getProperty() {
        return property;
    }

    public String getRemark() {
        return remark;
    }

    public String getInfo() {
        return info;
    }
}
