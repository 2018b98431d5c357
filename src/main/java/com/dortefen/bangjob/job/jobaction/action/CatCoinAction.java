/*
 * Runs a single step, showing the coin recommendation dialog for the stored invite result;
 * setParams lets the same object be reused with a new result.
 */
package com.dortefen.bangjob.job.jobaction.action;

import android.os.Handler;

import com.dortefen.bangjob.job.model.vo.JobRequestInviteResultVo;
import com.dortefen.bangjob.job.utils.JobShowCoinUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.mvp.RxAction;

public class CatCoinAction extends RxAction {
    JobRequestInviteResultVo vo;
    public CatCoinAction(RxActivity _activity, Handler _handler, JobRequestInviteResultVo _vo) {
        super(_activity, _handler);
        vo = _vo;
    }

    @Override
    public void setParams(RxActivity _activity, Handler _handler, Object... args) {
        super.setParams(_activity, _handler, args);
        // The result must be the first argument; the cast throws if it is another type.
        vo = (JobRequestInviteResultVo)args[0];
        isDestory = false;
    }

    @Override
    public void exec() {
        JobShowCoinUtil.recommendMycatCoinDialog(activity,vo);
    }
}
