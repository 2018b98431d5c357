/*
 * Fetches the authentication user-case list for the logged-in user and sends only uid. There is no
 * mapper override here, so BaseEncryptTask handles the conversion to JobUserCaseListVo.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobUserCaseListVo;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

public class GetAuthUserCaseTask extends BaseEncryptTask<JobUserCaseListVo> {
    public GetAuthUserCaseTask() {
        super(JobRetrofitEncrptyInterfaceConfig.AUTH_USER_CASE);
    }
    @Override
    protected void processParams() {
        addParams("uid",mUid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
