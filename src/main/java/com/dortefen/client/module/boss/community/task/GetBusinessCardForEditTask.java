/*
 * Loads the current user's own business card for editing through "user.getbusinesscardforedit". It
 * sends only the inherited mUid and parses the response JSON into a BusinessCard.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.module.boss.community.vo.BusinessCard;

public class GetBusinessCardForEditTask extends CommunityBaseTask<BusinessCard> {

    public GetBusinessCardForEditTask() {
        super("user.getbusinesscardforedit");
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, BusinessCard>() {
            @Override
            public BusinessCard transform(Object result) {
                // The response is turned into text with toString and handed to JsonUtils to be
                // mapped onto BusinessCard.
                return JsonUtils.getDataFromJson(result.toString(), BusinessCard.class);
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
    }
}
