/*
 * Encrypted request task for the catering gethavjob path. It adds no parameters of its own,
 * returns true from isZpbb, and parses the reply into GetHaveJobVo.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.GetHaveJobVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class GetValidPositionTask extends AbsEncryptTask<GetHaveJobVo> {
    public GetValidPositionTask(){
        super("https://zpbb.58.com", "/zcm/v1/catering/gethavjob");
    }

    @Override
    public boolean isZpbb() {
        return true;
    }

    @Override
    protected void processParams() {

    }
}
