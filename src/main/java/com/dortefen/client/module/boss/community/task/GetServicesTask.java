/*
 * Requests "user.allservice" for the current user and parses the JSON result into a
 * ServiceResponse. The uid is added once in the constructor, so processParams adds nothing and the
 * request carries the user who was current at construction.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.ServiceResponse;

public class GetServicesTask extends CommunityBaseTask<ServiceResponse> {

    public GetServicesTask() {
        super("user.allservice");

        addParams("uid", User.getInstance().getUid());
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, ServiceResponse>() {
            @Override
            public ServiceResponse transform(Object object) {
                // The raw result is converted with toString() and parsed by JsonUtils into a
                // ServiceResponse.
                return JsonUtils.getDataFromJson(object.toString(), ServiceResponse.class);
            }
        };
    }

    @Override
    protected void processParams() {
    }
}
