package com.dortefen.client.module.video.live.task;

import com.dortefen.client.module.video.live.vo.ChosenCommentResponse;

/**
 * Pages through the chosen comments of one live.
 */
public class GetChoseCommentTask extends LiveBaseEncryptTask<ChosenCommentResponse> {
    private final long liveId;

    public GetChoseCommentTask(long liveId) {
        super("/zplive/chosencomment");
        this.liveId = liveId;
    }

    @Override
    protected void processParams() {
        // mUid and the paging values come from the base task.
        addParams("uid", mUid);
        addParams("liveId", liveId);
        addParams("pageSize", getPageSize());
        addParams("pageIndex", getPageIndex());
    }
}
