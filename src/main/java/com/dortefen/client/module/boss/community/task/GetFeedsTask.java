/*
 * Fetches pages of the recommended feed through "news.recommendlist", 30 items per page. Besides
 * the list, the parser keeps two values from each response: isAuth, readable through isAuth(),
 * and, for page 0 only, the readtag cursor that later pages send back.
 */
package com.dortefen.client.module.boss.community.task;

import android.text.TextUtils;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.DynamicResponse;
import com.dortefen.client.module.boss.community.vo.Feed;

import java.util.List;

public class GetFeedsTask extends CommunityBaseTask<List<Feed>> {

    private int isAuth;

    public GetFeedsTask() {
        super("news.recommendlist");
    }

    @Override
    protected void processParams() {
        addParams("uid", User.getInstance().getUid());
        addParams("pageindex", getPageIndex());
        addParams("pagesize", 30);
        // The cursor is omitted until a page-0 response has set it, and setPageIndex(0) clears it
        // again, so a refresh starts without it.
        if (!TextUtils.isEmpty(readtag)) {
            addParams("readtag", readtag);
        }
    }

    /**
     * Reflects the most recently parsed response, and is 0 before any response arrives.
     */
    public int isAuth(){
        return isAuth;
    }


    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, List<Feed>>() {
            @Override
            public List<Feed> transform(Object result) {
                DynamicResponse dynamicResponse = JsonUtils.getDataFromJson(result.toString(), DynamicResponse.class);
                isAuth = dynamicResponse.isAuth;
                if (pageIndex==0) readtag = dynamicResponse.readtag;
                return dynamicResponse.list;
            }
        };
    }
}
