/*
 * Pairs an int code with picture URLs, set only through the constructor.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.List;

public class AuditImageReqVo {
    private int code;
    private List<String> picUrl;

    public AuditImageReqVo(int code, List<String> picUrl) {
        this.code = code;
        this.picUrl = picUrl;
    }
}
