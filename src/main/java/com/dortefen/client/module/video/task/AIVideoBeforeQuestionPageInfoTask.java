/*
 * Requests /aiinter/getinfostate with the user id and infoid, typed to return an
 * AIVideoBeforeQuestionPageVo.
 */
package com.dortefen.client.module.video.task;

import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;
import com.dortefen.client.module.video.vo.AIVideoBeforeQuestionPageVo;

public class AIVideoBeforeQuestionPageInfoTask extends DemotionNewBaseEncryptTask<AIVideoBeforeQuestionPageVo> {

    private long infoid;

    public AIVideoBeforeQuestionPageInfoTask(long infoid) {
        super("/aiinter/getinfostate");
        this.infoid = infoid;
    }

    @Override
    protected void processParams() {
        addParams("uid",mUid);
        addParams("infoid",infoid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 24;
    }
}
