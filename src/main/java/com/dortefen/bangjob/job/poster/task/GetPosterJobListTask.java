/*
 * Pages through the current user's poster jobs via "jobposter.getjoblist" and returns a
 * ListResponse of PosterJobVo. processParams sends the uid, the inherited pageIndex and pageSize,
 * and an infoid filter only when one was given.
 */
package com.dortefen.bangjob.job.poster.task;

import android.text.TextUtils;

import com.dortefen.bangjob.job.poster.vo.ListResponse;
import com.dortefen.bangjob.job.poster.vo.PosterJobVo;
import com.dortefen.client.framework.rx.retrofit.secure.EncrptyInterceptorModel;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.user.User;

public class GetPosterJobListTask extends BaseEncryptTask<ListResponse<PosterJobVo>> {

    private final String infoId;

    public GetPosterJobListTask(String infoId) {
        super("jobposter.getjoblist",1,15);
        this.infoId=infoId;
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 5;
    }

    @Override
    protected void processParams() {
        // The uid is read when the parameters are built, not at construction.
        addParams(EncrptyInterceptorModel.UID, User.getInstance().getUid());
        addParams("page", pageIndex);
        addParams("pagesize", pageSize);

        // A null or empty infoId leaves the parameter out entirely instead of sending an empty
        // value.
        if(!TextUtils.isEmpty(infoId)){
            addParams("infoid", infoId);
        }
    }
}
