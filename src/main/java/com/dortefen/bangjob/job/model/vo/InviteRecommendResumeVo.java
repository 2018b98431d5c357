/*
 * Holds recommended resumes with their exposure log and font data; otherdatas starts as an empty
 * list, while the other two fields start as null.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.framework.protoconfig.module.tracelog.vo.ExposureLog;

import java.util.ArrayList;

public class InviteRecommendResumeVo {
    public ArrayList<JobPushOtherVo> otherdatas;
    public ExposureLog exposureLog;
    public FontBean fontData;

    public InviteRecommendResumeVo() {
        otherdatas = new ArrayList<>();
    }
}
