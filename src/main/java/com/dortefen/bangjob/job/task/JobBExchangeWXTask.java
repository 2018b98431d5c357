/*
 * Asks through MES_EXCHANGE_WX_BY_B on base-URL selector 21 to view the WX of the user given as
 * cuid. The request can optionally be tied to one posting by infoId.
 */
package com.dortefen.bangjob.job.task;

import android.text.TextUtils;

import com.dortefen.bangjob.job.model.vo.JobExchangeWXVo;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

/**
 * 查看WX
 */
public class JobBExchangeWXTask extends NewBaseEncryptTask<JobExchangeWXVo> {


    private String cuid = "";

    private String infoId = "";

    public JobBExchangeWXTask(String cuid, String infoId) {
        super(JobRetrofitEncrptyInterfaceConfig.MES_EXCHANGE_WX_BY_B);
        this.cuid = cuid;
        this.infoId = infoId;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("targetUid", cuid);
        // TextUtils.isEmpty covers both null and empty, so infoId is left out in either case. Any
        // new params must go above this return, or they will be skipped as well.
        if (TextUtils.isEmpty(infoId)) {
            return;
        }
        addParams("infoId", infoId);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 21;
    }
}
