/*
 * Invite pre-check callbacks: a failure path, two continuations taking the same five string
 * values, and one receiving the whole check result.
 */
package com.dortefen.bangjob.common.invite.callback;

import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckVo;

public interface InviteCheckNextListener {
    void inviteCheckOnError();

    void inviteCheckOnNext(String disprootcities, String sign4invite, String timestamp4invite, String consumetype, String consumenum);

    void inviteSelectConsumeOnNext(String disprootcities, String sign4invite, String timestamp4invite, String consumetype, String consumenum);

    void inviteSelectJobOnNext(JobInviteBeforeCheckVo vo);
}
