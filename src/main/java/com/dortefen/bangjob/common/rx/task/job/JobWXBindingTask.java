/*
 * Requests binding entrance data as a JobWXBindingVo through the wxbind.wxbindaddentrance command,
 * tagged with where the request came from.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobWXBindingVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class JobWXBindingTask extends AbsEncryptTask<JobWXBindingVo> {

    public JobWXBindingTask(String fromOrigin) {
        super("https://account-api.example", "/zcm/user/api/security");
        addParams("fromOrigin", fromOrigin);
    }

    @Override
    protected void processParams() {
    }

    @Override
    public String getCmd() {
        return "wxbind.wxbindaddentrance";
    }

}
