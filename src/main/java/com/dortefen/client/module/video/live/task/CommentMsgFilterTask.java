/*
 * Requests /zplive/message for one live session: the constructor stores liveId, and processParams
 * sends it with the inherited user id, expecting a CommentMsgFilterVo in reply.
 */
package com.dortefen.client.module.video.live.task;

import com.dortefen.client.module.video.live.vo.CommentMsgFilterVo;

public class CommentMsgFilterTask extends LiveBaseEncryptTask<CommentMsgFilterVo> {
    private long liveId;

    public CommentMsgFilterTask(long liveId) {
        super("/zplive/message");
        this.liveId = liveId;
    }

    @Override
    protected void processParams() {
        //设置参数
        addParams("uid", mUid);
        addParams("liveId", liveId);
    }
}
