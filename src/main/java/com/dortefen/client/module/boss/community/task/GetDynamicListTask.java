/*
 * Fetches one page of a given user's posted items through "news.newslist", 30 per page by default.
 * targetuid names whose items are listed, and uid is the viewer; only the list from the parsed
 * DynamicListResponse is returned.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.module.boss.community.vo.DynamicListResponse;
import com.dortefen.client.module.boss.community.vo.Feed;

import java.util.List;

public class GetDynamicListTask extends CommunityBaseTask<List<Feed>> {

    String mTargetUid;

    public GetDynamicListTask(String targetuid) {
        super("news.newslist");
        mTargetUid = targetuid;
        // Overrides the inherited page size; processParams reads it back through getPageSize.
        pageSize = 30;
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, List<Feed>>() {
            @Override
            public List<Feed> transform(Object result) {
                // Only the list field becomes the result; the rest of the response is dropped.
                DynamicListResponse resp = JsonUtils.getDataFromJson(result.toString(), DynamicListResponse.class);
                return resp.list;
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("pagesize", getPageSize());
        addParams("pageindex", getPageIndex());
        addParams("uid", mUid);
        addParams("targetuid", mTargetUid);
    }
}
