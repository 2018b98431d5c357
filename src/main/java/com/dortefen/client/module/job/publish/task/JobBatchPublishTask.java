/*
 * Submits several jobs in one request through job.batchpublish. The constructor fixes uid,
 * postsourceid, the device MAC address from the global context and a source code. The job detail
 * string given to setJobParams is sent as jobdetail from processParams. The response text is
 * parsed into a JobBatchPublishVo.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.module.job.publish.vo.JobBatchPublishVo;

public class JobBatchPublishTask extends BaseEncryptTask<JobBatchPublishVo> {
    private int postsourceid;
    private String jobParams;
    private String appmac;
    private int source;

    public JobBatchPublishTask() {
        super("job.batchpublish");
        addParams("uid", mUid);
        postsourceid = 29000013;
        appmac = AndroidUtil.getLocalMacAddress(Docker.getGlobalContext());
        JobUserInfo info = JobUserInfo.getInstance();
        // source is 6 for a VIP user, and 0 when the user is not VIP or JobUserInfo returns no
        // instance.
        if (info != null && info.isVip()) {
            source = 6;
        } else {
            source = 0;
        }
        addParams("postsourceid", postsourceid);
        addParams("appmac", appmac);
        addParams("source", source);
    }

    @Override
    protected void processParams() {
        addParams("jobdetail", jobParams);
    }

    /**
     * Stores the detail string that processParams later adds as jobdetail. If it is never called,
     * the field is still null when processParams adds it.
     */
    public void setJobParams(String jobParams) {
        this.jobParams = jobParams;
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, JobBatchPublishVo>() {
            @Override
            public JobBatchPublishVo transform(Object o) {
                return JsonUtils.getDataFromJson(o.toString(), JobBatchPublishVo.class);
            }
        };
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
