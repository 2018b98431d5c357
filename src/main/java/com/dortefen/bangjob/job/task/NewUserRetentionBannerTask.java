/*
 * Fetches the banner used to retain new users from the NEW_USER_RETENTION_BANNER interface. The
 * base class maps the reply into NewUserRetentionBannerVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.NewUserRetentionBannerVo;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

/**
 * Desc:新用户留存banner图
 **/
public class NewUserRetentionBannerTask extends BaseEncryptTask<NewUserRetentionBannerVo> {

    public NewUserRetentionBannerTask() {
        super(JobRetrofitEncrptyInterfaceConfig.NEW_USER_RETENTION_BANNER);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    @Override
    protected void processParams() {

    }
}
