/*
 * Comment-send request: base routing fields plus the SendEntity that wraps the message to post.
 */
package com.dortefen.client.module.video.live.param;

import com.zenvelor.pushrequest.api.SendEntity;

/**
 * 上传自己发送评论对象创建
 */
public class SyncSendCommentParameter extends SyncBaseParameter {
    //    需要发送的consumMsg
    public SendEntity msgItem;

    public SyncSendCommentParameter(SendEntity msgItem, String appID, String channelID,
                                    String ppu, String userBiz, String userID, int userSource) {
        // The int source widens to the base class's long.
        super(appID, channelID, ppu, userBiz, userID, userSource);
        this.msgItem = msgItem;

    }


}
