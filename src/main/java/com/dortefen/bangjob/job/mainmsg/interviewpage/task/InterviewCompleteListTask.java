/*
 * Fetches a page of finished interviews from "/interview/endlist", filtered by type and feedback
 * marker, and asks for font-encoded text by sending a temporary font key. getMapFunc parses the
 * raw response into JobInterCompleteVo. It then copies the response's font key onto every resume
 * item, so each row carries the key needed to render its text. setInterviewParams must run before
 * processParams builds the request.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage.task;

import com.dortefen.bangjob.job.mainmsg.interviewpage.vo.JobInterCompleteVo;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

/**
 * 已面试、已拒绝、已取消
 */
public class InterviewCompleteListTask extends DemotionNewBaseEncryptTask<JobInterCompleteVo> {

    private String interviewType = "0";
    /**
     * "0" and "-1" equal INTERVIEW_ALL and INTERVIEW_MARKER_ALL, so unset filters request
     * everything.
     */
    private String interviewMarker = "-1";

    public InterviewCompleteListTask() {
        super("/interview/endlist");
    }

    public void setInterviewParams(String interviewType, String interviewMarker) {
        this.interviewType = interviewType;
        this.interviewMarker = interviewMarker;
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, JobInterCompleteVo>() {
            @Override
            public JobInterCompleteVo transform(Object o) {

                // A null parse result is returned unchanged.
                JobInterCompleteVo interAgreeVo = JsonUtils.getDataFromJson(o.toString(), JobInterCompleteVo.class);
                if (interAgreeVo != null
                        && interAgreeVo.resumeList != null
                        && interAgreeVo.resumeList.size() > 0) {
                    // Items get the key only when the list is non-empty and fontData has a
                    // non-empty key. For example, three resumes with key "k" all end with fontKey
                    // "k"; otherwise items keep whatever the parse set.
                    if (interAgreeVo.fontData != null
                            && StringUtils.isNotEmpty(interAgreeVo.fontData.getFontKey())) {
                        for (int i = 0; i < interAgreeVo.resumeList.size(); i++) {
                            interAgreeVo.resumeList.get(i).fontKey = interAgreeVo.fontData.getFontKey();
                        }
                    }
                }
                return interAgreeVo;
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("page", pageIndex);
        addParams("pageSize", pageSize);
        addParams("interviewType", interviewType);
        addParams("interviewMarker", interviewMarker);
        // The font key, format and fontType are sent together on every page request.
        addParams("fontKey", TemporaryFontKey.instance().getTemporaryFontKey());
        addParams("format", "1");
        addParams("fontType", "ttf");
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 25;
    }
}
