/*
 * Requests topics of one category from "news.gettopicbytype" as a ListResponse of Topic. Paging
 * starts at 1 with 30 items.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.ListResponse;
import com.dortefen.client.module.boss.community.vo.Topic;

public class GetTopicListByCateTask extends CommunityBaseTask<ListResponse<Topic>> {
    public final String cateid;

    public GetTopicListByCateTask(String cateid) {
        super("news.gettopicbytype");
        this.cateid = cateid;
        pageIndex = 1;
        pageSize = 30;
    }

    @Override
    protected void processParams() {
        addParams("uid", User.getInstance().getUid());
        addParams("cateid", cateid);
        // The page size is sent under "page" and the page index under "index".
        addParams("page", pageSize);
        addParams("index", pageIndex);
    }
}
