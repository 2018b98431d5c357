/*
 * Calls resume.getconfuseresumeid on base-URL selector 1 with uid plus the resume id, cuid and
 * addtime fixed at construction, and returns an IMUpdateResumeIdVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.IMUpdateResumeIdVo;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

/**
 *
 * @Description: 获取混淆后的简历Id Task
 */
public class IMUpdateResumeIdTask extends BaseEncryptTask<IMUpdateResumeIdVo> {

    private String resumeid;
    private String cuid;
    private long addtime;

    public IMUpdateResumeIdTask(String resumeid, String cuid, long addtime) {
        super("resume.getconfuseresumeid");
        this.resumeid = resumeid;
        this.cuid = cuid;
        this.addtime = addtime;
    }


    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("resumeid", resumeid);
        addParams("cuid", cuid);
        // addtime is sent as a long exactly as it was passed; no conversion happens here.
        addParams("addtime", addtime);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
