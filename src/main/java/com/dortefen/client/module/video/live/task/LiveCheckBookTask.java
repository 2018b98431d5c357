/*
 * Requests /zplive/checkbooking for one liveId, sending it after the inherited user id and
 * expecting a LiveFrontCheckResultVo in reply.
 */
package com.dortefen.client.module.video.live.task;

import com.dortefen.client.module.video.live.vo.LiveFrontCheckResultVo;

public class LiveCheckBookTask extends LiveBaseEncryptTask<LiveFrontCheckResultVo> {
    private long liveId;

    public LiveCheckBookTask(long liveId) {
        super("/zplive/checkbooking");
        this.liveId = liveId;
    }

    @Override
    protected void processParams() {
        //设置参数
        addParams("uid", mUid);
        addParams("liveId", liveId);
    }
}
