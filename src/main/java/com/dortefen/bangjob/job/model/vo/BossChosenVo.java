package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

/**
 * The boss-circle chosen message as the server sends it: its title and content, and the feed
 * day and category the entry opens.
 */
public class BossChosenVo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;

    public String content;

    public String day;

    public String cateid;

    /**
     * Unread count; only values above zero carry into the workbench entry.
     */
    public int unRead;

    /**
     * Passed on to the workbench entry through setTime.
     */
    public long time;
}
