/*
 * Carries one LiveMsgflowVo as a JobMessageVO whose getType reports 400, the same code that
 * LivePushMsgVo returns.
 */
package com.dortefen.bangjob.job.model.vo;

public class LiveOperationMsgVo extends JobMessageVO{

    private LiveMsgflowVo data;
    @Override
    public int getType() {
        return 400;
    }

    public LiveMsgflowVo getData() {
        return data;
    }

    public void setData(LiveMsgflowVo data) {
        this.data = data;
    }
}
