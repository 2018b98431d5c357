/*
 * Fetches the template list for one posting. A type of 2 switches the endpoint from /replyLists to
 * /askLists at construction, and only the infoid is sent, on base-URL selector 20.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.common.im.vo.AIReplyListVo;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

/**
 * ai智能托管，我的回复模板
 */
public class GetAIReplyTemplateTask extends NewBaseEncryptTask<AIReplyListVo> {

    private long mInfoid;

    private int mType;

    public GetAIReplyTemplateTask(long infoid, int type) {
        super("/replyLists");
        this.mInfoid = infoid;
        this.mType = type;
        // 2：提问模板
        if (type == 2) {
            // Set after super so it replaces the default path; a later setInfoid changes the id
            // that is sent but not the endpoint.
            path = "/askLists";
        }
    }

    public long getInfoid() {
        return mInfoid;
    }

    public void setInfoid(long infoid) {
        this.mInfoid = infoid;
    }

    @Override
    protected void processParams() {
        addParams("infoid", mInfoid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 20;
    }
}
