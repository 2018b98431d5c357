/*
 * Fetches the "news.chosenindex" listing for a category and returns only the list inside the
 * parsed FeedPageResponse.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.FeedPage;
import com.dortefen.client.module.boss.community.vo.FeedPageResponse;

import java.util.List;

public class GetFeedPageTask extends CommunityBaseTask<List<FeedPage>> {

    private int cateid;

    public GetFeedPageTask() {
        super("news.chosenindex");
    }

    @Override
    protected void processParams() {
        addParams("uid", User.getInstance().getUid());
        // cateid is sent as an int here, unlike the string category sent by GetFeedByPageTask.
        addParams("cateid", cateid);
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, List<FeedPage>>() {
            @Override
            public List<FeedPage> transform(Object response) {
                // The response object is rendered with toString and parsed into FeedPageResponse,
                // whose list field becomes the task's result.
                FeedPageResponse data = JsonUtils.getDataFromJson(response.toString(), FeedPageResponse.class);
                return data.list;
            }
        };
    }
}
