/*
 * Callback that receives either the JSON result of an invite-resume step or a bare error signal
 * with no details.
 */
package com.dortefen.client.framework.protoconfig.module.jobresume.callback;

import org.json.JSONObject;

public interface InviteResumeNextListener {

    void inviteResumeOnNext(JSONObject object);
    void inviteResumeOnError();
}
