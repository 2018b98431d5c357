/*
 * Fetches the AI video interview invitation text shown on the chat page, parsed into
 * CPAiVideoInviteVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.CPAiVideoInviteVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * description:聊天页获取AI视频面试邀约文本
 */
public class ChatPageAiVideoInviteTask extends AbsEncryptTask<CPAiVideoInviteVo> {
    private String friendMB;
    private String jobid;
    private String sessionInfo;

    public ChatPageAiVideoInviteTask(String friendMB, String jobid, String sessionInfo) {
        super("https://zcmcommon.58.com", "/business/aiinter/getImTipsBar");
        this.friendMB = friendMB;
        this.jobid = jobid;
        this.sessionInfo = sessionInfo;
    }

    @Override
    protected void processParams() {
        // The friend identifier is sent under the key cuid, the job id as jobId and the session
        // info as sessionInfo.
        addParams("cuid", friendMB);
        addParams("jobId", jobid);
        addParams("sessionInfo", sessionInfo);
    }
}
