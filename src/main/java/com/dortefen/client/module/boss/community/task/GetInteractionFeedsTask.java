/*
 * Requests the aggregated interaction messages (likes, comments, service messages) from
 * "msg.aggregatemsg" as an InteractionListMsg, starting at page index 0 with 20 items per page.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.InteractionListMsg;

/**
 * 互动消息 ---> 赞 评论 客服消息
 */
public class GetInteractionFeedsTask extends CommunityBaseTask<InteractionListMsg> {
    public GetInteractionFeedsTask() {
        super("msg.aggregatemsg");
        pageIndex = 0;
    }

    @Override
    protected void processParams() {
        addParams("uid", User.getInstance().getUid());
        addParams("pageindex", pageIndex);
        // The page size is a literal here, not a shared constant.
        addParams("pagesize", 20);
    }
}
