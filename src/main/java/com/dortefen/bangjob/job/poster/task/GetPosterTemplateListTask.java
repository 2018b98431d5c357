/*
 * Fetches the poster template list from "jobposter.getmodelinfo" as a ListResponse of
 * PosterTemplateVo, the item type that JobTemplateItemAdapter displays. Only the current user's
 * uid is sent.
 */
package com.dortefen.bangjob.job.poster.task;

import com.dortefen.bangjob.job.poster.vo.ListResponse;
import com.dortefen.bangjob.job.poster.vo.PosterTemplateVo;
import com.dortefen.client.framework.rx.retrofit.secure.EncrptyInterceptorModel;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.user.User;

public class GetPosterTemplateListTask extends BaseEncryptTask<ListResponse<PosterTemplateVo>> {

    public GetPosterTemplateListTask() {
        super("jobposter.getmodelinfo" );
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 5;
    }

    @Override
    protected void processParams() {
        // The uid is read when the parameters are built, so it belongs to whoever is logged in at
        // send time.
        addParams(EncrptyInterceptorModel.UID, User.getInstance().getUid());
    }
}
