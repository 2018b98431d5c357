/*
 * Asks "jobposter.getqrcode" for a QR code, parsed into QRVo, for the given infoIds string
 * together with the current user's uid.
 */
package com.dortefen.bangjob.job.poster.task;

import com.dortefen.bangjob.job.poster.vo.QRVo;
import com.dortefen.client.framework.rx.retrofit.secure.EncrptyInterceptorModel;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.user.User;

public class GetPosterQRTask extends BaseEncryptTask<QRVo> {

    private final String infoIds;

    public GetPosterQRTask(String infoIds) {
        super("jobposter.getqrcode");
        this.infoIds=infoIds;
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 5;
    }

    @Override
    protected void processParams() {
        addParams(EncrptyInterceptorModel.UID, User.getInstance().getUid());
        // infoIds is sent exactly as given, with no empty check, unlike the optional infoid in the
        // job-list task.
        addParams("infoids", infoIds);
    }

}
