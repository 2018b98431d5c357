/*
 * Requests one page of the AI smart-refresh listing from /validInfos on base-URL selector 20. The
 * constructor fixes the type value, and paging comes from the inherited pageIndex and pageSize.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.common.im.vo.AIJobListVo;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

/**
 * 获取AI智能刷新招聘信息列表
 */
public class GetAIJobListTask extends NewBaseEncryptTask<AIJobListVo> {

    private int mType;

    public GetAIJobListTask(int type) {
        super("/validInfos");
        this.mType = type;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("type", mType);
        addParams("page", pageIndex);
        addParams("pageSize", pageSize);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 20;
    }
}
