/*
 * Fetches one page from /zplive/joblist as a JobListInfoVo. It sends type and liveId with the user
 * id, and takes the paging values from the inherited getPageSize and getPageIndex.
 */
package com.dortefen.client.module.video.live.task;

import com.dortefen.client.module.video.live.vo.JobListInfoVo;

public class LiveJobListTask extends LiveBaseEncryptTask<JobListInfoVo> {

    /**
     * Values for the constructor's type argument. That argument is a plain int, so nothing here
     * rejects other values.
     */
    public final static int TYPE_ALL = 1;
    public final static int TYPE_LIVING = 2;
    public final static int TYPE_ADD = 3;

    private long liveId;
    private int type;

    public LiveJobListTask(int type, long liveId) {
        super("/zplive/joblist");
        this.type = type;
        this.liveId = liveId;
    }

    @Override
    protected void processParams() {
        //设置参数
        addParams("uid", mUid);
        addParams("type", type);
        addParams("pageSize", getPageSize());
        addParams("pageIndex", getPageIndex());
        addParams("liveId", liveId);
    }
}
