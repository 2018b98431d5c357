/*
 * Receives a list of invite jobs, plus a no-argument updateExpireatcoin callback.
 */
package com.dortefen.bangjob.job.interfaces;

import com.dortefen.bangjob.job.model.vo.JobInviteJobListVO;

import java.util.List;

public interface IJobInviteInterface {
    void updateJobList(List<JobInviteJobListVO> json);
    void updateExpireatcoin();
}
