package com.dortefen.client.framework.protoconfig.module.jobdetail.vo;

import java.io.Serializable;

/**
 * The answer to a paid shelving: what to do next (jumpCode) and the pop-up that goes with it.
 */
public class JobWubaShelfConsumeVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * jumpCode decides the next step; jumpUrl and popWindow go with it.
     */
    public int jumpCode;
    public String jumpUrl;
    public JobWubaShelfConsumePopVo popWindow;

}
