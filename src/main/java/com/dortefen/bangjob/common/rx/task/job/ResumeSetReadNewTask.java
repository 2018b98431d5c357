/*
 * Sends a business id to the resume read endpoint and yields the reply as a String, parsed by the
 * parent.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class ResumeSetReadNewTask extends AbsEncryptTask<String> {

    private long bizId;

    public ResumeSetReadNewTask(long bizId) {
        super("https://resume-api.example", "/zcm/read");
        this.bizId = bizId;
    }

    @Override
    protected void processParams() {
        addParams("bizId", bizId);
    }

}
