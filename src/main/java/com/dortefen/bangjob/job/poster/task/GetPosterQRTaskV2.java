/*
 * Encrypted request task that sends command jobposter.getqrcodev2 to the operation security path
 * with the given ids as infoids, and parses the QR code reply into QRVo.
 */
package com.dortefen.bangjob.job.poster.task;

import com.dortefen.bangjob.job.poster.vo.QRVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class GetPosterQRTaskV2 extends AbsEncryptTask<QRVo> {

    private final String infoIds;

    public GetPosterQRTaskV2(String infoIds) {
        super("https://zcmoperation.58.com", "/zcm/operation/api/security");
        this.infoIds = infoIds;
    }

    @Override
    protected void processParams() {
        addParams("infoids", infoIds);
    }

    @Override
    public String getCmd() {
        return "jobposter.getqrcodev2";
    }
}
