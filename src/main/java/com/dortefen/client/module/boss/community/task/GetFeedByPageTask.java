/*
 * Requests the "news.chosenlist" feed for a category and source as a FeedByPageResponse, with no
 * map function of its own.
 */
package com.dortefen.client.module.boss.community.task;

import android.text.TextUtils;

import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.FeedByPageResponse;

public class GetFeedByPageTask extends CommunityBaseTask<FeedByPageResponse> {

    private String day;
    private String from;
    private String cateid;

    public GetFeedByPageTask(String day, String from,String cateid) {
        super("news.chosenlist");
        this.day = day;
        this.from = from;
        this.cateid = cateid;

    }

    @Override
    protected void processParams() {
        addParams("uid", User.getInstance().getUid());
        // The day filter is left out entirely when day is null or empty, while from and cateid are
        // added as given.
        if (!TextUtils.isEmpty(day)) {
            addParams("day", day);
        }
        addParams("from", from);
        addParams("cateid", cateid);
    }

}
