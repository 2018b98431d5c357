/*
 * Comment-list request: base fields plus page size, the message ID to start from, how many
 * comments the client already holds and a sort order, all stored as given.
 */
package com.dortefen.client.module.video.live.param;

/**
 * 获取评论列表参数
 */
public class SyncGetCommentParameter extends SyncBaseParameter {
    // 评论条数
    public int count;
    //    开始ID
    public String lastMsgID;
    //    已获取的数量
    public int receivedCount;
    //    排序
    public int order;

    public SyncGetCommentParameter(String appID, String channelID, String ppu,
                                   String userBiz, String userID, int userSource,
                                   int count, String lastMsgID, int receivedCount, int order) {
        // The int source widens to the base class's long.
        super(appID, channelID, ppu, userBiz, userID, userSource);
        this.count = count;
        this.lastMsgID = lastMsgID;
        this.receivedCount = receivedCount;
        this.order = order;
    }
}
