/*
 * Loads replies to one comment of one info item from "news.replylist", 30 per page starting at
 * index 0. After the first page is deserialized, its readtag is stored on the task, and
 * processParams adds it to later requests when it is non-empty.
 */
package com.dortefen.client.module.boss.community.task;

import android.text.TextUtils;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.boss.community.vo.ListResponse;
import com.dortefen.client.module.boss.community.vo.Reply;

public class GetReplyListTask extends CommunityBaseTask<ListResponse<Reply>> {

    private final String infoid;
    private final String commentId;

    public GetReplyListTask(String infoid, String commentId) {
        super("news.replylist");
        this.infoid = infoid;
        this.commentId = commentId;

        // These values override the inherited paging defaults for this request.
        pageSize = 30;
        pageIndex = 0;
    }

    @Override
    protected void onDeserialized(Wrapper02 wrapper02, ListResponse<Reply> replyListResponse) {
        // Only the first page sets the readtag, so later pages keep the value from that first
        // response.
        if (pageIndex == 0) {
            readtag = replyListResponse.readtag;
        }
    }

    @Override
    protected void processParams() {
        addParams("uid", User.getInstance().getUid());
        addParams("infoid", infoid);
        addParams("comid", commentId);
        addParams("pageindex", getPageIndex());
        addParams("pagesize", pageSize);
        // On the first request the readtag is still empty, so the parameter is left out.
        if (!TextUtils.isEmpty(readtag)) {
            addParams("readtag", readtag);
        }
    }


}
