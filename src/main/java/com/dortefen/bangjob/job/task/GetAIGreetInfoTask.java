/*
 * Fetches the greeting list for the current user from /greetLists, sending only the uid, and maps
 * the reply to AIGreetInfoVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.common.im.vo.AIGreetInfoVo;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

public class GetAIGreetInfoTask extends NewBaseEncryptTask<AIGreetInfoVo> {
    public GetAIGreetInfoTask() {
        super("/greetLists");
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
