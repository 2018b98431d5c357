package com.dortefen.loginsdk.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The page WeChat answers to; the app's subclass handles the answers. It tells an authorisation
 * (sign-in) request or answer from the others (shares, mini programs).
 */
public class WXCallbackEntryActivity extends Activity {

    private boolean isAuthReq(BaseReq req) {
        // Null counts as not an authorisation. COMMAND_SENDAUTH is the sign-in command of WeChat's
        // open SDK.
        return req != null && req.getType() == ConstantsAPI.COMMAND_SENDAUTH;
    }

    private boolean isAuthResp(BaseResp resp) {
        return resp != null && resp.getType() == ConstantsAPI.COMMAND_SENDAUTH;
    }
}
