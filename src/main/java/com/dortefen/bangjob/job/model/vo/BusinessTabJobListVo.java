package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

/**
 * A job of a promotion tab's list: its name, update time, browse and deliver counts, and its
 * right button's text with the title and address of the purchase page it opens.
 */
public class BusinessTabJobListVo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String jobName;

    public String updateTime;

    /**
     * Counts arrive as text and are held as is; nothing here parses them.
     */
    public String browseNumber;

    public String deliverNumber;

    /**
     * rightBtn labels the button; title and buyUrl go with it.
     */
    public String rightBtn;

    public String title;

    public String buyUrl;
}
