package com.dortefen.client.framework.protoconfig.module.jobdetail.vo;

import java.io.Serializable;
import java.util.List;

/**
 * The pop-up shown before a paid shelving: its title, text and buttons.
 */
public class JobWubaShelfConsumePopVo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String popWindowTitle;
    public String popWindowContent;
    /**
     * Has no default, so it is null when the answer sends no buttons.
     */
    public List<JobWubaShelfConsumePopItemVo> buttonList;
}
