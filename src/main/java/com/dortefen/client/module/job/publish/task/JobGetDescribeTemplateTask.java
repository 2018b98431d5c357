/*
 * Fetches the job description template for a second-level category id from job.getjobmodel.
 * processParams sends uid and the cid given to the constructor, and no map function is overridden
 * here.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.module.job.publish.vo.JobPublishTemplateRespVo;

/**
 * 根据二级分类id，获取岗位描述模板的task
 */

public class JobGetDescribeTemplateTask extends BaseEncryptTask<JobPublishTemplateRespVo> {

    private String cid;

    public JobGetDescribeTemplateTask(String cid) {
        super("job.getjobmodel");
        this.cid = cid;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("cid", cid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
