/*
 * Fetches the question list for one info id from /aiinter/getquestions. setInfoid supplies the id
 * before execution, and an unset id goes out as 0 because the long field defaults to zero.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.AIInterQuestionListVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

public class AIInterGetQuestionsTask extends DemotionNewBaseEncryptTask<AIInterQuestionListVo> {
    private long infoid;

    public AIInterGetQuestionsTask() {
        super("/aiinter/getquestions");
    }

    public void setInfoid(long infoid) {
        this.infoid = infoid;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("infoid", infoid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 24;
    }
}
