/*
 * Loads the full detail of one item by infoid through "news.getnewsdetail" and parses the response
 * JSON into a Feed.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.Feed;

public class GetDynamicDetailTask extends CommunityBaseTask<Feed> {

    /**
     * Error code value -2, made available to callers that check the response.
     */
    public static final int ERROR_CODE_REPEATED = -2;

    final String infoid;

    public GetDynamicDetailTask(String infoid){
        super("news.getnewsdetail");
        this.infoid = infoid;
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, Feed>() {
            @Override
            public Feed transform(Object result) {
                return JsonUtils.getDataFromJson(result.toString(), Feed.class);
            }
        };
    }

    @Override
    protected void processParams() {
        // The uid is taken from the current User instance each time the request is built, not
        // fixed at construction.
        addParams("uid", User.getInstance().getUid());
        addParams("infoid", infoid);
    }
}
