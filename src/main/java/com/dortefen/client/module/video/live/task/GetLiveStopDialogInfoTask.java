/*
 * Requests /newConnection/homePage with only the inherited user id and expects a
 * LiveStopDialogInfoVo in reply.
 */
package com.dortefen.client.module.video.live.task;

import com.dortefen.client.module.video.live.vo.LiveStopDialogInfoVo;

public class GetLiveStopDialogInfoTask extends LiveBaseEncryptTask<LiveStopDialogInfoVo> {
    public GetLiveStopDialogInfoTask() {
        super("/newConnection/homePage");
    }

    @Override
    protected void processParams() {
        //设置参数
        addParams("uid", mUid);
    }

    /**
     * Overrides the index set in LiveBaseEncryptTask, so this request uses base URL index 5
     * instead of 24.
     */
    @Override
    protected int getRetrofitBaseUrl() {
        return 5;
    }
}
