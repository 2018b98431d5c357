/*
 * Requests /zplive/checkviolation for one live session and channel and expects a ResultStatusVo;
 * the liveId and channelId from the constructor follow the user id in the parameters.
 */
package com.dortefen.client.module.video.live.task;

import com.dortefen.client.module.video.live.vo.ResultStatusVo;

public class LiveCheckViolationTask extends LiveBaseEncryptTask<ResultStatusVo> {
    private long liveId;
    private String channelId;

    public LiveCheckViolationTask(long liveId, String channelId) {
        super("/zplive/checkviolation");
        this.liveId = liveId;
        this.channelId = channelId;
    }

    @Override
    protected void processParams() {
        //设置参数
        addParams("uid", mUid);
        addParams("liveId", liveId);
        addParams("channelId", channelId);
    }
}
