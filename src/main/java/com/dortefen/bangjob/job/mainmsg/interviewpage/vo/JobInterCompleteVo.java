/*
 * Finished-interview list reply; after parsing, InterviewCompleteListTask copies fontData's key
 * onto each resume item.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage.vo;

import com.dortefen.bangjob.job.videointerview.vo.JobMultiResumeItemVo;
import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 已面试、已拒绝、已取消
 */
public class JobInterCompleteVo {

    public List<JobMultiResumeItemVo> resumeList = new ArrayList<>();

    /**
     * Preset so that a new instance has a non-null fontData.
     */
    public FontBean fontData = new FontBean();
}
