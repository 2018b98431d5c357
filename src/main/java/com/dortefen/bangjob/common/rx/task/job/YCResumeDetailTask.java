/*
 * Requests detail data for one resume, identified by resume, info, series and slot ids, as a
 * YCResumeDetailVo.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.YCResumeDetailVo;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

public class YCResumeDetailTask extends NewBaseEncryptTask<YCResumeDetailVo> {

    private String resumeId = "";
    private String infoId = "";
    private String seriesId = "";
    private String slotId = "";

    public YCResumeDetailTask(String resumeId, String infoId, String seriesId, String slotId){
        super("/chr/detailbtn");
        this.resumeId = resumeId;
        this.infoId = infoId;
        this.seriesId = seriesId;
        this.slotId = slotId;
    }

    @Override
    protected void processParams() {
        addParams("resumeId", resumeId);
        // scenario is fixed at "1" for every request. The four ids are sent as given, so a null
        // argument replaces the empty default.
        addParams("scenario", "1");
        addParams("infoId", infoId);
        addParams("seriesId", seriesId);
        addParams("slotId", slotId);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 23;
    }

}
