/*
 * Saves a feedback comment for the given id through aihr.savefeedbackinfo. Both values are fixed
 * at construction and sent along with the user id; Void marks that no result payload is expected.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.framework.rx.task.BaseEncryptTask;

public class AiHrSaveFeedbackInfoTask extends BaseEncryptTask<Void> {
    private int id;
    private String comment;

    public AiHrSaveFeedbackInfoTask(int id, String comment) {
        super("aihr.savefeedbackinfo");
        this.id = id;
        this.comment = comment;
    }

    @Override
    protected void processParams() {
        addParams("uid",mUid);
        addParams("id",id);
        addParams("comment",comment);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
