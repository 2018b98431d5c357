/*
 * Handles the gateway result for a challenge check started from the web page. On code 0 it cancels
 * any challenge request still held by the JavaScriptInterface and starts a new
 * RequestManager.checkChallenge with the session id, data, cmd and mode, storing the new request
 * on the interface so a later call can cancel it; GatewayChallengeResultCallback handles the
 * reply. Any other result ends loading, answers the bridge request with -1 and shows the message
 * as a toast.
 */
package com.dortefen.loginsdk.webview;

import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.GatewayInfoBean;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.webview.bridge.WNBridgeRequest;

class GatewayChallengeCallback implements LoginClient.IGatewayCallBack {

    final JavaScriptInterface jsInterface;
    private final String cmd;
    private final int mode;
    final WNBridgeRequest request;

    GatewayChallengeCallback(JavaScriptInterface jsInterface, String cmd, int mode, WNBridgeRequest request) {
        this.jsInterface = jsInterface;
        this.cmd = cmd;
        this.mode = mode;
        this.request = request;
    }

    @Override
    public void onGatewayCallBack(GatewayInfoBean gatewayjsonBean) {
        if (gatewayjsonBean != null && gatewayjsonBean.getCode() == 0) {
            if (jsInterface.gatewayChallengeRequest != null) {
                jsInterface.gatewayChallengeRequest.cancel();
            }
            jsInterface.gatewayChallengeRequest =
                    RequestManager.checkChallenge(LoginSettings.APP_ID,
                            gatewayjsonBean.getSessionId(), cmd, gatewayjsonBean.getData(), mode, new GatewayChallengeResultCallback(this)).start();
        } else {
            // A null bean falls back to the local gateway-verify-failed message, since there is no
            // message to read.
            String msg = gatewayjsonBean != null ? gatewayjsonBean.getMsg() : ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_GATEWAY_VERIFY_FAILED);
            LOGGER.d("JavaScriptInterface", msg);
            jsInterface.onLoadFinished();
            jsInterface.callBackH5(request, -1, msg);
            ToastUtils.show(msg);
        }
    }
}
