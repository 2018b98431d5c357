/*
 * Loads another user's business card through "user.getbusinesscard". The viewed user goes in
 * targetuid and the viewer in uid, and the response JSON is parsed into a BusinessCard.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.module.boss.community.vo.BusinessCard;

public class GetBusinessCardTask extends CommunityBaseTask<BusinessCard> {

    /**
     * Uid of the user whose card is requested, as given to the constructor.
     */
    String mTargetUid;

    public GetBusinessCardTask(String targetUid) {
        super("user.getbusinesscard");
        mTargetUid = targetUid;
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, BusinessCard>() {
            @Override
            public BusinessCard transform(Object result) {
                return JsonUtils.getDataFromJson(result.toString(), BusinessCard.class);
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("targetuid", mTargetUid);
        addParams("uid", mUid);
    }
}
