/*
 * Pages through recommended friends from "friend.recommendlist" and parses each page into a
 * ContactFriendVo. The readtag from the first page is stored on the task and sent with later
 * pages. That works only when the same task instance is reused across pages.
 */
package com.dortefen.client.module.boss.community.task;

import android.text.TextUtils;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.module.boss.community.vo.ContactFriendVo;

public class GetRecommendListTask extends CommunityBaseTask<ContactFriendVo> {
    /**
     * Page size sent as pagesize on every request.
     */
    public static final int MAX_ITEM  = 30;

    public GetRecommendListTask() {
        super("friend.recommendlist");
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, ContactFriendVo>() {
            @Override
            public ContactFriendVo transform(Object object) {
                ContactFriendVo vo = JsonUtils.getDataFromJson(object.toString(), ContactFriendVo.class);
                if(vo != null){
                    // Only page 0 records the readtag, so later pages never overwrite the value
                    // taken from the first response.
                    if(pageIndex == 0){
                        GetRecommendListTask.this.readtag = vo.getReadtag();
                    }
                }
                return vo;
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("pageindex", getPageIndex());
        addParams("pagesize", MAX_ITEM);
        // The first request carries no readtag because none has been stored yet.
        if(!TextUtils.isEmpty(readtag)){
            addParams("readtag", readtag);
        }
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Uses the fixed base URL selector 4 instead of the inherited one.
        return 4;
    }
}
