/*
 * Posts a comment on an item through "news.comment" and parses the response into the created
 * Comment.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.Comment;

public class DoCommentTask extends CommunityBaseTask<Comment> {

    public DoCommentTask(String infoid, String content) {
        super("news.comment");
        // Every parameter, including the current user's uid, is added here at construction. They
        // are fixed once the task exists, and processParams has nothing left to add.
        addParams("uid", User.getInstance().getUid());
        addParams("infoid", infoid);
        addParams("content", content);
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, Comment>() {
            @Override
            public Comment transform(Object result) {
                return JsonUtils.getDataFromJson(result.toString(), Comment.class);
            }
        };
    }

    @Override
    protected void processParams() {
    }
}
