package com.dortefen.client.module.job.detail.vo;

/**
 * One certification of the company on a job's page: its kind (licesen, email...), its name,
 * and authstate "1" when it is done.
 */
public class JobCompanyAuthVo {
    private String authtype;
    private String authname;
    /**
     * Kept as a String, so a test for "1" must compare text rather than numbers.
     */
    private String authstate;

    public String getAuthtype() {
        return authtype;
    }

    public String getAuthname() {
        return authname;
    }

    public String getAuthstate() {
        return authstate;
    }
}
