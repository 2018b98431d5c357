/*
 * Sends a C-side user's answer on whether to swap WX contacts with the B side as an encrypted
 * request to the MES_EXCHANGE_WX_BY_C interface. The constructor stores the values, and
 * processParams reads them when it runs.
 */
package com.dortefen.bangjob.job.task;

import android.text.TextUtils;

import com.dortefen.bangjob.job.model.vo.JobExchangeWXVo;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

/**
 * Desc:  B问C 是否确认互换微信
 **/
public class JobCExchangeWXTask extends NewBaseEncryptTask<JobExchangeWXVo> {
    public static final int USER_CLICK_AGREE = 1;
    public static final int USER_CLICK_NO_AGREE = 0;
    private String cuid = "";
    /**
     * Holds -1 only until the constructor runs. Callers pass USER_CLICK_AGREE (1) or
     * USER_CLICK_NO_AGREE (0), but any int is sent as given.
     */
    private int isAgree = -1;
    private String infoId = "";

    public JobCExchangeWXTask(String cuid, int isAgree, String infoId) {
        super(JobRetrofitEncrptyInterfaceConfig.MES_EXCHANGE_WX_BY_C);
        this.cuid = cuid;
        this.isAgree = isAgree;
        this.infoId = infoId;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("targetUid", cuid);
        addParams("isAgree", isAgree);
        // A null or empty infoId leaves the key out of the request instead of sending an empty
        // value.
        if (!TextUtils.isEmpty(infoId))
            addParams("infoId", infoId);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 21;
    }


}
