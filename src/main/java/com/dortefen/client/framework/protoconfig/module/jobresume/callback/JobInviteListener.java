package com.dortefen.client.framework.protoconfig.module.jobresume.callback;

import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

//邀请面试回调
public interface JobInviteListener {
    /**
     * @param status 回传status判断简历拒绝or同意
     * @param vo 回传原简历数据
     */
    void jobInviteSuccess(int status, JobResumeListItemVo vo);
}
