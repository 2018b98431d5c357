/*
 * Requests a card purchase for one job posting by sending its infoId to the user security endpoint
 * with the job.cardpurchase command. The reply is typed as JobShelfUpTask's result class.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.framework.rx.task.AbsEncryptTask;
import com.dortefen.client.module.job.detail.task.JobShelfUpTask;

public class SuperJobCardTask extends AbsEncryptTask<JobShelfUpTask.JobShelfUpResult> {

    private String infoId;

    public SuperJobCardTask(String infoId) {
        super("https://zcmuser.58.com", "/zcm/user/api/security");
        this.infoId = infoId;
    }

    @Override
    protected void processParams() {
        addParams("infoId", infoId);
    }

    @Override
    public String getCmd() {
        return "job.cardpurchase";
    }
}
