package com.dortefen.bangjob.job.proxy;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

/**
 * 获取直播引导认证状态
 */

public class JobLiveGuideAuthTask extends DemotionNewBaseEncryptTask<JobGuideAuthVo> {

    public JobLiveGuideAuthTask() {
        // The task targets the live auth interface and sends only the user id.
        super(JobRetrofitEncrptyInterfaceConfig.ZCM_LIVE_GET_AUTH);
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Selects base url 24 from the framework's table of Retrofit base urls.
        return 24;
    }
}
