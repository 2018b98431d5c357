package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

/**
 * A job of a promotion tab's list: its name, update time, browse and deliver counts and the text
 * of its right button.
 */
public class BusinessTabJobListVo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String jobId;

    public String jobName;

    public String updateTime;

    public String browseNumber;

    public String deliverNumber;

    public String rightBtn;
}
