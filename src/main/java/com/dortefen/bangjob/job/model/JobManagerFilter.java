/*
 * Holds four lists of filter entities, one per job status group, with a toString for logging.
 */
package com.dortefen.bangjob.job.model;

import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;

import java.util.List;

public class JobManagerFilter {
    public List<BaseFilterEntity> allType;
    public List<BaseFilterEntity> inRecruitment;
    public List<BaseFilterEntity> stopRecruitment;
    public List<BaseFilterEntity> unreviewed;

    /**
     * Labels in the output differ from the field names, for example unreviewed prints as
     * reviewedFailedStatusArr.
     */
    @Override
    public String toString() {
        return "JobManagerFilter{" +
                "allStatusArr=" + allType +
                ", inRecruitmentStatusArr=" + inRecruitment +
                ", stopRecruitmentStatusArr=" + stopRecruitment +
                ", reviewedFailedStatusArr=" + unreviewed +
                '}';
    }
}
