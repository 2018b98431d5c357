/*
 * Callback for the pre-invite check: success carries the check data, and failure carries nothing.
 */
package com.dortefen.bangjob.common.invite.callback;

import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckVo;

public interface YCInviteListener {
    void ycInviteSuccess(JobInviteBeforeCheckVo inviteCheckBean);

    void inviteCheckOnError();
}
