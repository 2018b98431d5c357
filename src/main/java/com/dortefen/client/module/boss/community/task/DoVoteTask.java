/*
 * Casts a vote for one option of a topic through "news.votetopic". The topic and option are fixed
 * at construction and sent together with the current user's uid, with optionId going out as an int
 * and topicId as a string.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.framework.user.User;

public class DoVoteTask extends CommunityBaseTask<String> {

    private final String topicId;
    private final int optionId;

    public DoVoteTask(String topicId, int optionId) {
        super("news.votetopic");
        this.topicId = topicId;
        this.optionId = optionId;
    }

    @Override
    protected void processParams() {
        addParams("uid", User.getInstance().getUid());
        addParams("topicId", topicId);
        addParams("optionId", optionId);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 4;
    }
}
