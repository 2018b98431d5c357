/*
 * Encrypted request task for the catering info path. It adds no parameters of its own, returns
 * true from isZpbb, and parses the reply into JobCateringInfoVO.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.JobCateringInfoVO;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class GetCateringInfoTask extends AbsEncryptTask<JobCateringInfoVO> {
    public GetCateringInfoTask(){
        super("https://zpbb.58.com", "/zcm/v1/catering/getcateringinfo");
    }

    @Override
    public boolean isZpbb() {
        return true;
    }

    @Override
    protected void processParams() {

    }
}
