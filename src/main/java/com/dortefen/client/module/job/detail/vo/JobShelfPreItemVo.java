package com.dortefen.client.module.job.detail.vo;

/**
 * One choice of the pre-shelf sheet: type 1 or 3 puts the job on shelves, 2 or 4 takes it off,
 * 5 opens url.
 */
public class JobShelfPreItemVo {
    /**
     * A String code, so the values 1 to 5 must be matched as text.
     */
    public String type;
    public String title;
    public String icon;
    public String url;
    public String jobShelfState;

}
