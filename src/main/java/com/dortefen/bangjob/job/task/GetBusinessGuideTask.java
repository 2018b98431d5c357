/*
 * Encrypted request with no extra parameters for the business overview guide on the job tab,
 * parsed into BusinessGuideVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.BusinessGuideVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * description: 获取业务信息概况数据
 */
public class GetBusinessGuideTask extends AbsEncryptTask<BusinessGuideVo> {

    public GetBusinessGuideTask() {
        super("https://zcmuser.58.com", "/zcm/user/api/security");
    }


    @Override
    protected void processParams() {

    }

    @Override
    public String getCmd() {
        return "job.jobTabGuide";
    }
}
