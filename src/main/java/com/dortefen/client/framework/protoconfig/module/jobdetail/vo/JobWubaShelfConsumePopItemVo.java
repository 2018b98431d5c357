package com.dortefen.client.framework.protoconfig.module.jobdetail.vo;

import java.io.Serializable;

/**
 * A button of the paid-shelving pop-up: its word and the page it opens.
 */
public class JobWubaShelfConsumePopItemVo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String buttonName;
    /**
     * targetUrl is opened on a press; buttonName is only the shown word.
     */
    public String targetUrl;
}
