package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One promotion tab: its id and name, the title, icon and content lines its page shows, the
 * repeated notices, and how the page was opened.
 */
public class BusinessTabListVo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int tabId;

    public String tabName;

    public String tabTitle;

    public String tabIcon;

    /**
     * Content lists start empty rather than null.
     */
    public List<String> tabContent = new ArrayList<>();

    public List<String> repeatContent = new ArrayList<>();

    public int openType;

    /**
     * False by default; marks the chosen tab.
     */
    public boolean isCheck;
}
