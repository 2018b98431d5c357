/*
 * Requests /zplive/stopdata for the live session whose liveId is passed to the constructor,
 * sending it after the user id and expecting a LiveResultDataVo in reply.
 */
package com.dortefen.client.module.video.live.task;

import com.dortefen.client.module.video.live.vo.LiveResultDataVo;

public class GetLiveEndDataTask extends LiveBaseEncryptTask<LiveResultDataVo> {
    private long liveId;

    public GetLiveEndDataTask(long liveId) {
        super("/zplive/stopdata");
        this.liveId = liveId;
    }

    @Override
    protected void processParams() {
        //设置参数
        addParams("uid", mUid);
        addParams("liveId", liveId);
    }
}
