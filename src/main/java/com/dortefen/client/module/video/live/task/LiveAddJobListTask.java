/*
 * Sends a job list to /zplive/addjoblist for one live session and channel, expecting a
 * ResultStatusVo. The constructor stores liveId, channelId and the list, and processParams adds
 * them after the user id.
 */
package com.dortefen.client.module.video.live.task;

import com.dortefen.client.module.video.live.vo.ResultStatusVo;

import java.util.List;

public class LiveAddJobListTask extends LiveBaseEncryptTask<ResultStatusVo> {
    private long liveId;
    private String channelId;
    private List<String> jobList;

    public LiveAddJobListTask(long liveId, String channelId, List<String> jobList) {
        super("/zplive/addjoblist");
        this.liveId = liveId;
        this.channelId = channelId;
        this.jobList = jobList;
    }

    @Override
    protected void processParams() {
        //设置参数
        addParams("uid", mUid);
        addParams("liveId", liveId);
        addParams("channelId", channelId);
        addParams("jobList", jobList);
    }
}
