/*
 * Holds a job's shelf state, platform and description texts as strings. The constants give the
 * state codes "0" through "4" and the platform ids "1" and "2".
 */
package com.dortefen.client.module.job.detail.vo;

public class JobShelfDataVo {
    public static final String JOB_SHELF_STATE_OTHER = "0";  //其他
    public static final String JOB_SHELF_STATE_WUBA_UP = "1"; //58上架中
    public static final String JOB_SHELF_STATE_GANJI_UP = "2"; //赶集上架中
    public static final String JOB_SHELF_STATE_WUBA_DOWN = "3"; //58下架中
    public static final String JOB_SHELF_STATE_GANJI_DOAN = "4"; //赶集下架中
    public static final String PLATFORM_WUBA = "1";
    public static final String PLATFORM_GANJI = "2";
    public String jobstatedesc;
    public String jobshelfdesc;
    /**
     * jobshelfstate and platformId are strings holding the codes above, so compare them with
     * equals, not as numbers.
     */
    public String jobshelfstate;
    public String platformId;
    public String jobsuperpopdesc;

    /**
     * Prints all five fields, with a null field shown as the text "null".
     */
    @Override
    public String toString() {
        return "JobShelfDataVo{" +
                "jobstatedesc='" + jobstatedesc + '\'' +
                ", jobshelfdesc='" + jobshelfdesc + '\'' +
                ", jobshelfstate='" + jobshelfstate + '\'' +
                ", platformId='" + platformId + '\'' +
                ", jobsuperpopdesc='" + jobsuperpopdesc + '\'' +
                '}';
    }
}
