/*
 * Sends an invitation request through the encrypted path, built from a JobSendInvitationRequestVo.
 * The constructor copies eleven key/value pairs from the request object, taking both the parameter
 * names and their values from its getters. processParams is left empty, and response mapping is
 * inherited from NewBaseEncryptTask.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.JobSendInvitationRequestVo;
import com.dortefen.bangjob.job.model.vo.JobSendInvitationVo;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

public class JobSendInvitationTask extends NewBaseEncryptTask<JobSendInvitationVo>{
    public JobSendInvitationTask(JobSendInvitationRequestVo vo) {
        super(JobRetrofitEncrptyInterfaceConfig.IM_GET_INVITATION_FOR_SEND);
        // Parameters are fixed while the task is built; later changes to vo are not sent.
        initObjParam(vo);
    }

    private void initObjParam(JobSendInvitationRequestVo vo) {
        // A null request object adds no parameters.
        if (vo == null) {
            return;
        }
        // The request object supplies the parameter names too, so the wire names are decided there
        // rather than here.
        addParams(vo.getContactKey(), vo.getContact());
        addParams(vo.getAddressKey(), vo.getAddress());
        addParams(vo.getUidKey(), vo.getUid());
        addParams(vo.getToUidKey(), vo.getToUid());
        addParams(vo.getJobNameKey(), vo.getJobName());
        addParams(vo.getJobIdKey(), vo.getJobId());
        addParams(vo.getTimeKey(), vo.getTime());
        addParams(vo.getLocalIDKey(), vo.getLocalid());
        addParams(vo.getLatKey(), vo.getLat());
        addParams(vo.getLngKey(), vo.getLng());
        addParams(vo.getPhoneKey(), vo.getPhone());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Base-URL index handed to the parent, which resolves it to a host.
        return 21;
    }

    @Override
    protected void processParams() {
        
    }
}
