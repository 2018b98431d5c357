/*
 * Sends user-interest feedback for one business item and resume, parsed into
 * FeedBackUseInterestVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.FeedBackUseInterestVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * description:反馈用户兴趣业务
 */
public class FeedBackUserInterestTask extends AbsEncryptTask<FeedBackUseInterestVo> {
    public static int INTEREST_TYPE = 4;

    private int feedbacktype;
    private long bizId;
    private String resumeid;

    public FeedBackUserInterestTask(int feedbacktype,
                                    long bizId, String resumeid) {
        super("https://zpjl.58.com", "/zcm/interested");
        this.feedbacktype = feedbacktype;
        this.bizId = bizId;
        this.resumeid = resumeid;
    }

    @Override
    protected void processParams() {
        // The numbers are converted to strings before sending, so feedbacktype 4 and bizId 123 go
        // out as "4" and "123".
        addParams("feedbacktype",String.valueOf(feedbacktype));
        addParams("bizId", String.valueOf(bizId));
        addParams("resumeid",resumeid);
    }


}
