/*
 * Asks /aiinter/unreadvideocount for the number of unread interview videos as an
 * IMQuickHandleVideoUnReadNum. Both parameters are fixed at construction.
 */
package com.dortefen.bangjob.common.im.view.task;

import com.dortefen.bangjob.common.im.vo.IMQuickHandleVideoUnReadNum;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;
import com.dortefen.client.framework.user.User;

public class IMQuickHandleVideoNumTask extends DemotionNewBaseEncryptTask<IMQuickHandleVideoUnReadNum> {

    public IMQuickHandleVideoNumTask(boolean daysFilter) {
        super("/aiinter/unreadvideocount");
        // The uid comes from the User singleton when the task is built, so a later change of user
        // is not picked up.
        addParams("uid", User.getInstance().getUid());
        // daysFilter is passed as a boolean and turned into a request parameter by addParams.
        addParams("daysFilter", daysFilter);
    }

    @Override
    protected void processParams() {
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 24;
    }
}
