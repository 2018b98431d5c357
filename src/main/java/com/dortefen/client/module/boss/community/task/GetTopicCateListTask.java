/*
 * Requests every topic category from "news.alltopictype" for the current user, typed as a
 * ListResponse of TopicCategory.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.ListResponse;
import com.dortefen.client.module.boss.community.vo.TopicCategory;

public class GetTopicCateListTask extends CommunityBaseTask<ListResponse<TopicCategory>> {
    public GetTopicCateListTask() {
        super("news.alltopictype");
    }

    @Override
    protected void processParams() {
        addParams("uid", User.getInstance().getUid());
    }
}
