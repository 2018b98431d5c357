package com.dortefen.bangjob.job.model.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResumeFeedbackStateVo {
    public String resumeId;
    /**
     * The id of the delivery or download the feedback is about, set by the caller from the list
     * item; not in the answer.
     */
    public long bizId;
    @SerializedName("feedbacktype")
    public int feedbackType;
    @SerializedName("hasDeliverOrDownload")
    public int hasDeliverOrDownload;
    @SerializedName("improperReason")
    public List<MismatchReasonVo> reasonList;

    /**
     * A non-static inner class. Gson can still fill it, but it holds a reference to the outer
     * instance.
     */
    public class MismatchReasonVo {
        @SerializedName("code")
        public int code;
        @SerializedName("desc")
        public String desc;
    }
}
