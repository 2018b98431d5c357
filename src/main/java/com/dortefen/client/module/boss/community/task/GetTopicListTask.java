/*
 * Loads a topic's feed from "news.topiclistv2" for a given topic id and type, 30 per page starting
 * at index 0. The readtag of the first deserialized page is stored and added to later requests
 * when non-empty.
 */
package com.dortefen.client.module.boss.community.task;

import android.text.TextUtils;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.TopicResponse;

public class GetTopicListTask extends CommunityBaseTask<TopicResponse> {

    private final String topicid;
    private final int type;

    public GetTopicListTask(String topicid, int type) {
        super("news.topiclistv2");
        this.topicid = topicid;
        this.type = type;

        pageSize = 30;
        pageIndex = 0;
    }

    @Override
    protected void onDeserialized(Wrapper02 wrapper02, TopicResponse topicResponse) {
        // Only page 0 sets the readtag, so later pages keep the value from the first response.
        if (pageIndex == 0) {
            readtag = topicResponse.readtag;
        }
    }

    @Override
    protected void processParams() {
        addParams("uid", User.getInstance().getUid());
        addParams("topicid", topicid);
        addParams("type", type);
        addParams("pageindex", getPageIndex());
        addParams("pagesize", pageSize);
        // The first request has no readtag yet, so the parameter is left out.
        if (!TextUtils.isEmpty(readtag)) {
            addParams("readtag", readtag);
        }
    }

}
