package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The promotion page's top tabs and the id of the tab to select first.
 */
public class BusinessTabVo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int selectTab;

    /**
     * Starts empty, not null, unless reassigned.
     */
    public ArrayList<BusinessTabListVo> tabList = new ArrayList<>();
}
