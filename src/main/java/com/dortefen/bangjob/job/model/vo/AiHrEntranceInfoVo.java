package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

/**
 * The AI HR entrance info: whether the entrance shows and what it says.
 */
public class AiHrEntranceInfoVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Plain int flag, 0 when the field is never set.
     */
    public int isShow;

    public String title;

    public String text;

    public String icon;
}
