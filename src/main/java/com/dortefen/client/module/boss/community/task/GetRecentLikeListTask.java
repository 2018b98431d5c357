/*
 * Fetches one page of recent likes from "msg.praiselist" and turns the response's "list" field
 * into a List<Like>. The page number is fixed at construction and sent with the current uid and
 * PAGE_SIZE when parameters are processed.
 */
package com.dortefen.client.module.boss.community.task;

import com.google.gson.reflect.TypeToken;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.Like;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取近期的点赞列表
 */
public class GetRecentLikeListTask extends CommunityBaseTask<List<Like>> {

    /**
     * Number of likes requested per page, sent as pagesize.
     */
    public static final int PAGE_SIZE = 20;
    private int mPageNo;

    public GetRecentLikeListTask(int pageNo) {
        super("msg.praiselist");
        mPageNo = pageNo;
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, List<Like>>() {
            @Override
            public List<Like> transform(Object object) {
                List<Like> list = null;
                // Any result that is not a JSONObject yields null rather than an exception.
                if(object == null || !(object instanceof JSONObject)){
                    return null;
                }
                JSONObject object1 = (JSONObject) object;
                // The TypeToken keeps the element type so that the parsed items are built as Like
                // objects.
                Type listType = new TypeToken<List<Like>>(){}.getType();
                // optString returns an empty string when "list" is absent.
                list = JsonUtils.getDataFromJson(object1.optString("list"),listType);
                return list;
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
