package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a promotion tab's job list, with the sub tabs above it and the texts shown when
 * the list is empty.
 */
public class BusinessTabJobVo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int tabId;

    /**
     * Plain int, 0 when unset.
     */
    public int selectListId;

    public int openType;

    public String toptips;

    public String noDataTips;

    public String noDataBtn;

    /**
     * Lists start empty rather than null, so they can be iterated without a null check unless
     * replaced.
     */
    public ArrayList<BusinessTabListVo> tabList = new ArrayList<>();

    public List<BusinessTabJobListVo> jobList = new ArrayList<>();
}
