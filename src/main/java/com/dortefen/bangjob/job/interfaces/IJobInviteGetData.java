/*
 * Loads invite data by job, city, gender and education range for one page, sets those same filters
 * without a page, and reports a state string.
 */
package com.dortefen.bangjob.job.interfaces;

/**
 * 邀约写简历条件刷新
 * <p>
 * list推荐的简历/布置条件
 * <p>
 * 设置进来
 */

public interface IJobInviteGetData {

    public void getInviteData(String jobId, String cityId, String gender, String edcuationmin, String edcutaionmax, int pageIndex);

    void setInviteFilterData(String jobId, String cityId, String gender, String edcuationmin, String edcutaionmax);
    void onStateChange(String state);

}
