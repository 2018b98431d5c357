/*
 * Fetches every publishable topic from "news.alltopic" for the current user and parses the JSON
 * result into a PublishTopicResponse. The uid is read in processParams, not in the constructor, so
 * it reflects the user at the moment the parameters are built.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.PublishTopicResponse;

public class GetPublishTopicsTask extends CommunityBaseTask<PublishTopicResponse> {

   public GetPublishTopicsTask(){
        super("news.alltopic");
    }

    @Override
    protected void processParams() {
        addParams("uid",User.getInstance().getUid());
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, PublishTopicResponse>() {
            @Override
            public PublishTopicResponse transform(Object object) {
                // The raw result is converted with toString() and parsed by JsonUtils into a
                // PublishTopicResponse.
                return JsonUtils.getDataFromJson(object.toString(), PublishTopicResponse.class);
            }
        };
    }
}
