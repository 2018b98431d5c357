/*
 * Fetches the forbidden-word data from "news.forbiddenword" for the current user and parses the
 * JSON result into a PublishWordResponse. The uid is read in processParams, so it reflects the
 * user at the moment the parameters are built.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.PublishWordResponse;

public class GetPublishWordsTask extends CommunityBaseTask<PublishWordResponse>{

    public GetPublishWordsTask(){
        super("news.forbiddenword");
    }

    @Override
    protected void processParams() {
        addParams("uid",User.getInstance().getUid());
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, PublishWordResponse>() {
            @Override
            public PublishWordResponse transform(Object object) {
                // The raw result is converted with toString() and parsed by JsonUtils into a
                // PublishWordResponse.
                return JsonUtils.getDataFromJson(object.toString(), PublishWordResponse.class);
            }
        };
    }
}
