package com.dortefen.jobb.information.vo;

import java.util.List;

/**
 * Response body of GetIndustryTask: the industries the company can pick from.
 */
public class IndustryBean {
    /**
     * Null when the answer lacks the list; check before iterating.
     */
    private List<IndustryItem> industryList;

    public List<IndustryItem> getIndustryList() {
        return industryList;
    }
}
