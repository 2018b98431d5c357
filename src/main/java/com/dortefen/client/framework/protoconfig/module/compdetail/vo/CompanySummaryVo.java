package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.io.Serializable;

/**
 * 企业简介 text.
 */
public class CompanySummaryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The whole 企业简介 text, which can also be set on the client.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
