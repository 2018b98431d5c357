/*
 * Requests /zplive/joblaunch for one live session and channel with a chosen infoId. It sends
 * infoId, liveId and channelId after the user id, and the reply is a ResultStatusVo.
 */
package com.dortefen.client.module.video.live.task;

import com.dortefen.client.module.video.live.vo.ResultStatusVo;

public class LiveSwitchJobTask extends LiveBaseEncryptTask<ResultStatusVo> {
    private long liveId;
    private String infoId;
    private String channelId;

    public LiveSwitchJobTask(long liveId, String infoId, String channelId) {
        super("/zplive/joblaunch");
        this.liveId = liveId;
        this.infoId = infoId;
        this.channelId = channelId;
    }

    @Override
    protected void processParams() {
        //设置参数
        addParams("uid", mUid);
        addParams("infoId", infoId);
        addParams("liveId", liveId);
        addParams("channelId", channelId);
    }
}
