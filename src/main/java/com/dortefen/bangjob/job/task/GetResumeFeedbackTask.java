/*
 * Gets the feedback state of a resume from /getfeedback on base-URL selector 23. It sends uid and
 * the resume id, and also the bizId when a positive one was given.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.ResumeFeedbackStateVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

/**
 * @Description: 获取简历反馈状态
 */
public class GetResumeFeedbackTask extends DemotionNewBaseEncryptTask<ResumeFeedbackStateVo> {

    private String resumeId;
    private long bizId;

    public GetResumeFeedbackTask(String resumeId) {
        super("/getfeedback");
        this.resumeId = resumeId;
    }

    /**
     * bizId tells which delivery or download of the resume the state is of; 0 sends none.
     */
    public GetResumeFeedbackTask(String resumeId, long bizId) {
        this(resumeId);
        this.bizId = bizId;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("resumeid", resumeId);
        // Only a positive bizId is sent. With 0 or a negative value the request goes out without
        // it, the same as the one-argument constructor.
        if (bizId > 0) {
            addParams("bizId", bizId);
        }
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 23;
    }
}
