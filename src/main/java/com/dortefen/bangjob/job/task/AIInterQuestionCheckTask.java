/*
 * Submits content text for checking at /aiinter/questioncheck and maps the reply to
 * AIInterCheckResultVo. content is read only in processParams, so setContent has to run first or
 * the field is still null.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.AIInterCheckResultVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

public class AIInterQuestionCheckTask extends DemotionNewBaseEncryptTask<AIInterCheckResultVo> {
    private String content;

    public AIInterQuestionCheckTask() {
        super("/aiinter/questioncheck");
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("content", content);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 24;
    }
}
