/*
 * Asks /welcome on base-URL selector 20 for the new-user popup of AI hosting, sending only the
 * current uid, and parses the reply into AIReplyInfoVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.common.im.vo.AIReplyInfoVo;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

/**
 * ai智能托管，获取新用户弹窗信息
 */
public class GetAIReplyInfoTask extends NewBaseEncryptTask<AIReplyInfoVo> {

    public GetAIReplyInfoTask() {
        super("/welcome");
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 20;
    }
}
