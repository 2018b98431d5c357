/*
 * List-item model for an invite-resume card; it holds only the raw invite string, which the view
 * generator parses when it binds the row.
 */
package com.dortefen.bangjob.common.im.msg.resuinvi;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

public class ResuinviMessage extends AbstractMessage {

    private String jobInviteOrderVoStr;

    public String getJobInviteOrderVoStr() {
        return jobInviteOrderVoStr;
    }

    public void setJobInviteOrderVoStr(String jobInviteOrderVoStr) {
        this.jobInviteOrderVoStr = jobInviteOrderVoStr;
    }
}
