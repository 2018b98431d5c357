/*
 * Requests /zplive/bookinginfo for the liveId given to the constructor, sending it after the user
 * id and expecting a LiveBookInfoVo in reply.
 */
package com.dortefen.client.module.video.live.task;

import com.dortefen.client.module.video.live.vo.LiveBookInfoVo;

public class LiveBookInfoTask extends LiveBaseEncryptTask<LiveBookInfoVo> {
    private long liveId;

    public LiveBookInfoTask(long liveId) {
        super("/zplive/bookinginfo");
        this.liveId = liveId;
    }

    @Override
    protected void processParams() {
        //设置参数
        addParams("uid", mUid);
        addParams("liveId", liveId);
    }
}
