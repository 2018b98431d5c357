/*
 * Likes a comment through "news.commentpraise". setData has to run first, because processParams
 * reads infoid and commentId and sends both as longs.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.framework.user.User;

public class DoCommentPraiseTask extends CommunityBaseTask<String> {

    private String infoid;
    private String commentId;

    public DoCommentPraiseTask() {
        super("news.commentpraise");
    }

    public void setData(String infoid, String commentId) {
        this.infoid = infoid;
        this.commentId = commentId;
    }

    @Override
    protected void processParams() {
        addParams("uid", User.getInstance().getUid());
        // The ids arrive as strings, but the request carries them as numbers.
        addParams("infoid", NumberUtils.parseLong(infoid));
        addParams("commentId", NumberUtils.parseLong(commentId));
    }

}
