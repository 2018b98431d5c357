package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.io.Serializable;

/**
 * 欢迎语: its text and the key it is saved under.
 */
public class CompanyGuideInfoVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * key names where the text is saved; it is not the text itself.
     */
    private String key;
    private String info;

    public String getKey() {
        return key;
    }

    public String getInfo() {
        return info;
    }
}
