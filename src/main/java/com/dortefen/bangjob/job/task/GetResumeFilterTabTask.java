/*
 * Requests the default resume filter tabs, parsed into ResumeFilterTabVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.ResumeFilterTabVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * description: 简历默认筛选
 */
public class GetResumeFilterTabTask extends AbsEncryptTask<ResumeFilterTabVo> {

    public GetResumeFilterTabTask() {
        super("https://jllist.58.com", "/zcm/deliveryCondition");
    }

    @Override
    public ResumeFilterTabVo deserializeByGenericType(Wrapper02 protocolInfo, String error) {
        return super.deserializeByGenericType(protocolInfo, error);
    }
}
