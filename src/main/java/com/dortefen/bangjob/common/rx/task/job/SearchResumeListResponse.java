/*
 * Plain holder for one page of resume search results: the list items, a leftnum count, font data
 * and an exposure trace log, all in public fields that callers fill. Its toString prints the four
 * fields.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.module.tracelog.vo.ExposureLog;

import java.util.List;

public class SearchResumeListResponse {
    public List<JobResumeListItemVo> resumeListItemVos;
    public int leftnum;
    public FontBean fontBean;
    public ExposureLog traceLog;

    @Override
    public String toString() {
        // Nested objects print through their own toString, and a null field prints as the text
        // null.
        return "SearchResumeListResponse{" +
                "resumeListItemVos=" + resumeListItemVos +
                ", leftnum=" + leftnum +
                ", fontBean=" + fontBean +
                ", traceLog=" + traceLog +
                '}';
    }

}
