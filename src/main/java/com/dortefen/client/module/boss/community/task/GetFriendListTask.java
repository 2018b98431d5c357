/*
 * Fetches one page of the user's friends through "friend.friendlist", 30 per page. It sends the
 * inherited mUid with the page index and size, and returns only the list from the parsed
 * FriendListResponse.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.module.boss.community.vo.Friend;
import com.dortefen.client.module.boss.community.vo.FriendListResponse;

import java.util.List;

public class GetFriendListTask extends CommunityBaseTask<List<Friend>> {

    public GetFriendListTask() {
        super("friend.friendlist");
        // The page size is set on the inherited field, so getPageSize reports it in processParams.
        pageSize = 30;
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, List<Friend>>() {
            @Override
            public List<Friend> transform(Object result) {
                FriendListResponse resp = JsonUtils.getDataFromJson(result.toString(), FriendListResponse.class);
                // Other fields of the response are not kept.
                return resp.list;
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("pageindex", getPageIndex());
        addParams("pagesize", getPageSize());
    }
}
