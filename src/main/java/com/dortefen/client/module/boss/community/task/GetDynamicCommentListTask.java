/*
 * Fetches a page of comments on one item through "news.commentlist", 30 per page. The first page's
 * response supplies the readtag cursor, which is kept in the shared field and sent with later
 * pages until setPageIndex(0) clears it.
 */
package com.dortefen.client.module.boss.community.task;

import android.text.TextUtils;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.Comment;
import com.dortefen.client.module.boss.community.vo.ListResponse;

public class GetDynamicCommentListTask extends CommunityBaseTask<ListResponse<Comment>> {

    private final String infoId;

    public GetDynamicCommentListTask(String infoId) {
        super("news.commentlist");
        this.infoId = infoId;
        pageSize = 30;
    }

    @Override
    protected void onDeserialized(Wrapper02 wrapper, ListResponse<Comment> result) {
        // Only page 0 sets the cursor, so later pages reuse the value from the first page instead
        // of replacing it.
        if (pageIndex==0) readtag = result.readtag;
    }

    @Override
    protected void processParams() {
        addParams("uid", User.getInstance().getUid());
        addParams("infoid", infoId);
        addParams("pageindex", getPageIndex());
        addParams("pagesize", pageSize);
        if (!TextUtils.isEmpty(readtag)) {
            addParams("readtag", readtag);
        }

    }
}
