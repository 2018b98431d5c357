/*
 * Wraps a position list; toString uses the list's own toString and prints positions=null when
 * unset.
 */
package com.dortefen.bangjob.job.videointerview.vo;

import java.util.List;

public class JobPositionResponse {

    public List<JobPosition> positions;

    @Override
    public String toString() {
        return "JobPositionResponse{" +
                "positions=" + positions +
                '}';
    }
}
