/*
 * Encrypted request with no extra parameters for the popup shown when a recruiting job has been
 * taken down, parsed into GuideShelving.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.framework.protoconfig.module.jobresume.vo.GuideShelving;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * description:请求招聘职位已下架的弹窗数据
 */
public class GetGuideShelvingTask extends AbsEncryptTask<GuideShelving> {

    public GetGuideShelvingTask(){
        super("https://zcmuser.58.com", "/zcm/user/api/security");
    }

    @Override
    public String getCmd() {
        return "job.chaojiGuideTip";
    }
}
