/*
 * Saves the user's own WX id through MES_SET_WX on base-URL selector 21, sending uid and the id
 * given to setWxId.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.JobAddWXVo;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

/**
 * 设置WX：设置自己的WX
 */
public class JobAddWXTask extends NewBaseEncryptTask<JobAddWXVo> {

    /**
     * Starts empty, so a task run without setWxId sends an empty wxId rather than null.
     */
    private String wxId = "";

    public JobAddWXTask() {
        super(JobRetrofitEncrptyInterfaceConfig.MES_SET_WX);
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("wxId", wxId);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 21;
    }
}
