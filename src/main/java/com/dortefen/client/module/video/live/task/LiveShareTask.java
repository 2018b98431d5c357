/*
 * Requests /zplive/share for one liveId, sent after the user id, and expects a ShareInfo in reply.
 */
package com.dortefen.client.module.video.live.task;

import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;

public class LiveShareTask extends LiveBaseEncryptTask<ShareInfo> {
    private long liveId;

    public LiveShareTask(long liveId) {
        super("/zplive/share");
        this.liveId = liveId;
    }

    @Override
    protected void processParams() {
        //设置参数
        addParams("uid", mUid);
        addParams("liveId", liveId);
    }
}
