/*
 * Searches topics by keyword through "news.gettopicbykey" as a ListResponse of Topic. Paging
 * starts at 1, and the page size is the inherited value, since this constructor does not set one.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.ListResponse;
import com.dortefen.client.module.boss.community.vo.Topic;

public class GetTopicListByKeyTask extends CommunityBaseTask<ListResponse<Topic>> {

    private final String keyword;

    public GetTopicListByKeyTask(String keyword) {
        super("news.gettopicbykey");
        this.keyword = keyword;
        pageIndex = 1;
    }

    @Override
    protected void processParams() {
        addParams("uid", User.getInstance().getUid());
        addParams("keyword", keyword);
        // The page size is sent under "page" and the page index under "index".
        addParams("page", pageSize);
        addParams("index", pageIndex);
    }
}
