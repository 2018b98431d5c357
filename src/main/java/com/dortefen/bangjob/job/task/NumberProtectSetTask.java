/*
 * Sets the user's number protection state through USER_UPDATE_NUMBER_PROTECT, sending the state
 * given at construction and receiving a NumberProtectVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.NumberProtectVo;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

public class NumberProtectSetTask extends DemotionNewBaseEncryptTask<NumberProtectVo> {
    /**
     * Sent as given; this class does not restrict it to any set of values.
     */
    private int mState;
    public NumberProtectSetTask(int state){
        super(JobRetrofitEncrptyInterfaceConfig.USER_UPDATE_NUMBER_PROTECT);
        mState = state;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("state", mState);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 23;
    }
}
