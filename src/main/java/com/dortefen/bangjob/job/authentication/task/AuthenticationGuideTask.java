/*
 * Builds the encrypted request for the "auth.entguide" endpoint, whose result is typed as
 * AuthenGuideCommunicationVo. The user id, the status given to setAuthStatus and font settings are
 * sent as its parameters.
 */
package com.dortefen.bangjob.job.authentication.task;

import com.dortefen.bangjob.job.authentication.vo.AuthenGuideCommunicationVo;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

public class AuthenticationGuideTask extends BaseEncryptTask<AuthenGuideCommunicationVo> {

    private String authStatus;

    public AuthenticationGuideTask() {
        super("auth.entguide");
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        // Sent exactly as set through setAuthStatus; if that setter was never called the value
        // stays null.
        addParams("authStatus", authStatus);
        addParams("fontKey", TemporaryFontKey.instance().getTemporaryFontKey());
        addParams("format", "1");
        addParams("fontType", "ttf");
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
