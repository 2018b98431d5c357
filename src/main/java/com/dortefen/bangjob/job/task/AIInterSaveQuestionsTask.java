/*
 * Saves the question configuration for one info id at /aiinter/savequestions: a toggle status plus
 * two question collections, all set through setters before execution and read together in
 * processParams.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.AIInterQuestionListVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

public class AIInterSaveQuestionsTask extends DemotionNewBaseEncryptTask<AIInterQuestionListVo> {
    private long infoId;
    private int toggleStatus;
    /**
     * Typed as Object, so whatever structure the caller builds is handed to addParams unchanged;
     * how it is encoded is up to the base task.
     */
    private Object selQuestions;
    private Object userQuestions;

    public AIInterSaveQuestionsTask() {
        super("/aiinter/savequestions");
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public void setToggleStatus(int toggleStatus) {
        this.toggleStatus = toggleStatus;
    }

    public void setSelQuestions(Object selQuestions) {
        this.selQuestions = selQuestions;
    }

    public void setUserQuestions(Object userQuestions) {
        this.userQuestions = userQuestions;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("infoid", infoId);
        addParams("toggleStatus",toggleStatus);
        addParams("selQuestions", selQuestions);
        addParams("userQuestions", userQuestions);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 24;
    }
}
