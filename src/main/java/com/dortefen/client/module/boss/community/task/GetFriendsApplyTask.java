/*
 * Fetches one page of incoming friend applications through "msg.applyfriendlist", 20 per page. The
 * page number is fixed by the constructor rather than taken from the inherited page index.
 */
package com.dortefen.client.module.boss.community.task;

import com.google.gson.reflect.TypeToken;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.FriendApplyVo;

import java.util.List;

import org.json.JSONObject;

public class GetFriendsApplyTask extends CommunityBaseTask<List<FriendApplyVo>> {

    public static final int PAGE_SIZE = 20;
    private int mPageNo;

    public GetFriendsApplyTask(int pageNo) {
        super("msg.applyfriendlist");
        mPageNo = pageNo;
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, List<FriendApplyVo>>() {
            @Override
            public List<FriendApplyVo> transform(Object result) {
                // Only a JSONObject response is handled; anything else, including null, yields a
                // null list.
                if (result != null && result instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) result;
                    // The "list" member is read back as JSON text and parsed with a TypeToken,
                    // because a plain List.class would lose the FriendApplyVo element type to
                    // erasure.
                    return JsonUtils.getDataFromJson(jsonObject.optString("list"), new TypeToken<List<FriendApplyVo>>() {
                    }.getType());
                }
                return null;
            }

        };
    }

    @Override
    protected void processParams() {
        addParams("uid", User.getInstance().getUid());
        addParams("pageindex", mPageNo);
        addParams("pagesize", PAGE_SIZE);
    }
}
