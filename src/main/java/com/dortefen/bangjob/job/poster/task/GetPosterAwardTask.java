/*
 * Requests the current user's poster award info from "jobposter.getawardinfo" and parses it into
 * AwardVo. The only parameter is the uid, read when processParams runs.
 */
package com.dortefen.bangjob.job.poster.task;

import com.dortefen.bangjob.job.poster.vo.AwardVo;
import com.dortefen.client.framework.rx.retrofit.secure.EncrptyInterceptorModel;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.user.User;

public class GetPosterAwardTask extends BaseEncryptTask<AwardVo> {

    public GetPosterAwardTask() {
        super("jobposter.getawardinfo" );
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // This is the same base-URL selector that every poster task in this package returns.
        return 5;
    }

    @Override
    protected void processParams() {
        addParams(EncrptyInterceptorModel.UID, User.getInstance().getUid());
    }
}
