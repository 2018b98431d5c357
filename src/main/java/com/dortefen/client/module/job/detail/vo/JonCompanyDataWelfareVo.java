package com.dortefen.client.module.job.detail.vo;

/**
 * One welfare of a job's page: its label and the type code that picks its icon.
 */
public class JonCompanyDataWelfareVo {
    private String name;
    /**
     * Kept as a String, so picking the icon must match it as text.
     */
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
