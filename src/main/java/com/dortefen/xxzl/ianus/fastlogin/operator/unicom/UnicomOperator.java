/*
 * Runs one-tap login requests through the vendor SDK under operator code "lt". doRequest calls
 * ensureInitialized, which initialises SDKManager with the app id and key copied from SdkConfig in
 * init and fills a handler map keyed by operation type 1, 2 or 3. doRequest then picks a handler
 * and builds a request id. It wraps the caller's IanusV2CallBack in a timed LoginCallback2, which
 * reports an event, parses the SDK result into OperatorInfo and passes it to the handler's deliver
 * method. init must run before any request, because ensureInitialized reads the context and
 * credentials that init stores.
 */
package com.dortefen.xxzl.ianus.fastlogin.operator.unicom;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.sdk.base.api.ToolUtils;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.manager.login.cucc.UiOauthManager;
import com.sdk.mobile.manager.oauth.cucc.OauthManager;
import com.dortefen.xxzl.ianus.fastlogin.IanusV2;
import com.dortefen.xxzl.ianus.fastlogin.IanusV2CallBack;
import com.dortefen.xxzl.ianus.fastlogin.operator.AbstractOperator;
import com.dortefen.xxzl.ianus.fastlogin.operator.ElapsedTimer;
import com.dortefen.xxzl.ianus.fastlogin.operator.OperatorInfo;
import com.dortefen.xxzl.ianus.fastlogin.operator.PayloadBuilder;
import com.dortefen.xxzl.ianus.fastlogin.util.Logger2;
import com.dortefen.xxzl.ianus.fastlogin.util.SdkConfig;

import org.json.JSONObject;

public class UnicomOperator extends AbstractOperator {

    // 初始化参数集合
    private String appKey;
    /**
     * Copied once from SdkConfig in init. While either this or appKey is empty, ensureInitialized
     * calls SDKManager.init again on every request.
     */
    private String appId;
    // 按操作类型注册的处理器
    private SparseArray<OperatorHandler> operators = new SparseArray<>();

    /**
     * "accessCode" becomes the session id and "fakeMobile" becomes the sign. optString gives an
     * empty string for a missing key, so a partial result still yields an object. The method
     * returns null only when data is null.
     */
    public OperatorInfo parseLoginInfo(JSONObject data) {
        if (data == null) {
            return null;
        }
        OperatorInfo operatorInfo = new OperatorInfo();
        operatorInfo.setSessionId(data.optString("accessCode"));
        operatorInfo.setSign(data.optString("fakeMobile"));
        return operatorInfo;
    }

    /**
     * operatType selects the handler. loginWithOptions passes 1, loginWithBundle passes 2 and
     * login2 passes 3. The timeout is handed to the SDK unchanged.
     */
    public void doRequest(final int operatType, final String action,
                          final IanusV2CallBack callBack, final Bundle opts,
                          final int timeout) {
        ensureInitialized();
        // SparseArray.get returns null for any unregistered type, for example 0 or 4. The caller
        // then gets ERR_UNSPORT_METHOD and no SDK call is made.
        final OperatorHandler handler = operators.get(operatType);
        if (handler == null) {
            callBack.onResult(IanusV2.ERR_UNSPORT_METHOD, null, null, null);
            return;
        }

        String reqId;
        // Type 2, and any call without opts, gets a fresh id. Otherwise the id is read from the
        // "sessionId" key, which is the key deliverSessionResult writes into its result bundle. If
        // that key is absent, getString yields null.
        if (opts == null || operatType == 2) {
            reqId = PayloadBuilder.createRequestId();
        } else {
            reqId = opts.getString("sessionId");
        }

        // Final copy so that the anonymous callback below can capture the id.
        final String requestId = reqId;

        // Inside this callback, this is the LoginCallback2 itself. That is the timer started
        // before handler.login, and it is passed to every report.
        final LoginCallback2 loginCallback2 = new LoginCallback2() {
            @Override
            public void onSuccess(int ret, String timestamp, int reqCode,
                                  Object result, String traceId) {
                // An event is reported for every SDK response before ret is checked, with reqCode
                // as the status and the trace id wrapped as {"reqId": traceId}. Errors while
                // reporting are swallowed so the caller is still answered.
                try {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.putOpt("reqId", traceId);
                    handler.reportFailure(action, requestId, reqCode, this,
                            jsonObject.toString());

                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // For a non-zero ret, the caller receives reqCode as the code and the SDK's second
                // argument as the message.
                if (ret != 0) {
                    callBack.onResult(reqCode, timestamp, null, null);
                    return;
                }
                // The result must be JSON text. A null result or unparsable text lands in the
                // catch, which reports status 5 and answers ERR_UNICOM_EXCETION. parseLoginInfo
                // cannot return null here because it always receives a non-null object.
                try {
                    OperatorInfo operatorInfo = parseLoginInfo(new JSONObject(
                            result.toString()));
                    // Type and token are stored so that deliverSessionResult can pass them to
                    // buildJson along with the sign.
                    operatorInfo.setType(reqCode);
                    operatorInfo.setToken(timestamp);
                    handler.deliverResult(action, operatorInfo, callBack, requestId);

                } catch (Throwable ex) {
                    handler.reportFailure(action, requestId, 5, this,
                            ex.getMessage());
                    ex.printStackTrace();
                    callBack.onResult(IanusV2.ERR_UNICOM_EXCETION, ex.getMessage(), null, null);
                }

            }

            // The SDK's type value serves as both the report status and the caller's result code.
            // errorMsg is forwarded unchanged and ret is not used.
            @Override
            public void onFailed(int ret, int type, String errorMsg,
                                 String traceId) {

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.putOpt("reqId", traceId);

                    handler.reportFailure(action, requestId, type, this,
                            jsonObject.toString());

                } catch (Throwable e) {
                    e.printStackTrace();
                }

                callBack.onResult(type, errorMsg, null, null);
            }
        };

        // ensureInitialized is synchronized, and it registers handlers only while the map is
        // empty. Calling it again therefore repeats SDK init only when credentials are still
        // empty. The timer starts before login so it covers the SDK call. Exceptions thrown
        // synchronously are reported with status 12, using reqId, which holds the same value as
        // requestId.
        try {
            ensureInitialized();
            loginCallback2.start();
            handler.login(timeout, loginCallback2);
        } catch (Throwable ex) {
            handler.reportFailure(action, reqId, 12, loginCallback2,
                    ex.getMessage());
            ex.printStackTrace();
            callBack.onResult(IanusV2.ERR_UNICOM_EXCETION, ex.getMessage(), null, null);
        }
    }

    /**
     * Credentials are read from the SdkConfig singleton only here. Values that SdkConfig loads
     * later reach this object only if init runs again. SDK initialisation itself is left to
     * ensureInitialized.
     */
    @Override
    public void init(Context context) {
        Logger2.logTagged("UnicomOperator", "init: start");
        super.setOperatorCode("lt");
        this.setContext(context);
        this.appId = SdkConfig.getInstance().getUnicomAppId();
        this.appKey = SdkConfig.getInstance().getUnicomAppKey();
        Logger2.logTagged("UnicomOperator", "init: end");
    }

    /**
     * Type 3 with null opts, so doRequest always creates a new request id.
     */
    @Override
    public void login2(String action, IanusV2CallBack ianusConnectCallBack,
                       int timeoutInms) {
        doRequest(3, action, ianusConnectCallBack, null, timeoutInms);
    }

    /**
     * Type 2 always creates a new request id, so paraMap does not affect the id.
     */
    @Override
    public void loginWithBundle(String action, IanusV2CallBack callBack,
                                Bundle paraMap, int timeoutInms) {
        doRequest(2, action, callBack, paraMap, timeoutInms);
    }

    /**
     * Used by the type 1 handler. The payload carries the session id (the "accessCode" value) with
     * code 460 and operator code "lt". The SDK cache is cleared before the caller is answered.
     */
    public void deliverSuccessResult(String action, OperatorInfo operatorInfo,
                                     IanusV2CallBack callBack, String requestId) {
        String payLoad = PayloadBuilder.buildPayload(operatorInfo.getSessionId(), action, 460,
                requestId, "lt");
        ToolUtils.clearCache(this.getContext());
        callBack.onResult(IanusV2.ERR_SUCC, IanusV2.MSG_SUCC, payLoad, null);
    }

    /**
     * SDK init runs in two cases. The first is when the "lt" enable state is not STATE_DISABLED
     * and the flag is false. The second is whenever appId or appKey is empty, whatever the enable
     * state. The flag becomes true only when both are non-empty. For example, enable 1 with both
     * present inits once, then skips. Enable 0 with both present never inits here. An empty key
     * inits on every call.
     */
    public synchronized void ensureInitialized() {
        if ((SdkConfig.getInstance().getUnicomEnable() != SdkConfig.STATE_DISABLED && !this.initialized
                .get()) || TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(appKey)) {
            SDKManager.init(this.getContext(), appId, appKey);
            this.initialized
                    .set(!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appId));
        }

        // Handlers are registered once, and the map is never cleared in this class. Types 1 and 3
        // share UiOauthManager.login but differ in how they deliver and report. Type 2 uses
        // OauthManager.getAuthoriseCode.
        if (operators.size() == 0) {
            // Type 3: its result goes to deliverSessionResult and its events go to
            // reportAuthEvent.
            operators.put(3, new OperatorHandler() {
                @Override
                public void login(int timeout, LoginCallback2 callback) {
                    UiOauthManager.getInstance(getContext()).login(timeout,
                            callback);
                }

                @Override
                public void deliverResult(String action, OperatorInfo info,
                                          IanusV2CallBack back, String requestId) {
                    UnicomOperator.this.deliverSessionResult(action, info,
                            back, requestId);
                }

                @Override
                public void reportFailure(String action, String requestId,
                                          int status, ElapsedTimer timer, String errorMsg) {
                    UnicomOperator.this.reportAuthEvent(action, requestId, status,
                            timer, errorMsg);
                }
            });
            // Type 1: its result goes to deliverSuccessResult and its events go to
            // reportPreloadEvent.
            operators.put(1, new OperatorHandler() {
                @Override
                public void login(int timeout, LoginCallback2 callback) {
                    UiOauthManager.getInstance(getContext()).login(timeout,
                            callback);
                }

                @Override
                public void deliverResult(String action, OperatorInfo info,
                                          IanusV2CallBack back, String requestId) {
                    UnicomOperator.this.deliverSuccessResult(action, info,
                            back, requestId);
                }

                @Override
                public void reportFailure(String action, String requestId,
                                          int status, ElapsedTimer timer, String errorMsg) {
                    UnicomOperator.this.reportPreloadEvent(action, requestId,
                            status, timer, errorMsg);
                }
            });
            // Type 2: it requests an authorise code, delivers through deliverAuthoriseResult and
            // reports through reportSubmitEvent.
            operators.put(2, new OperatorHandler() {
                @Override
                public void login(int timeout, LoginCallback2 callback) {
                    OauthManager.getInstance(getContext()).getAuthoriseCode(
                            timeout, callback);
                }

                @Override
                public void deliverResult(String action, OperatorInfo info,
                                          IanusV2CallBack back, String requestId) {
                    UnicomOperator.this.deliverAuthoriseResult(action, info,
                            back, requestId);
                }

                @Override
                public void reportFailure(String action, String requestId,
                                          int status, ElapsedTimer timer, String errorMsg) {
                    UnicomOperator.this.reportSubmitEvent(action, requestId,
                            status, timer, errorMsg);
                }
            });
        }
    }

    /**
     * Type 1. When paraMap is non-null, its "sessionId" value becomes the request id.
     */
    @Override
    public void loginWithOptions(String action, IanusV2CallBack callBack,
                                 Bundle paraMap, int timeoutInms) {
        doRequest(1, action, callBack, paraMap, timeoutInms);
    }

    /**
     * Used by the type 2 handler. It works like deliverSuccessResult but uses code 470, and it
     * clears the SDK cache before building the payload.
     */
    public void deliverAuthoriseResult(String action, OperatorInfo operatorInfo,
                                       IanusV2CallBack callBack, String reqId) {
        ToolUtils.clearCache(this.getContext());
        callBack.onResult(
                IanusV2.ERR_SUCC,
                IanusV2.MSG_SUCC,
                PayloadBuilder.buildPayload(operatorInfo.getSessionId(), action, 470, reqId,
                        "lt"), null);
    }

    /**
     * Used by the type 3 handler. Instead of a PayloadBuilder payload, it returns buildJson(type,
     * token, sign). The bundle carries the request id under "sessionId", which doRequest reads
     * back when that bundle is later passed as opts for a type 1 call.
     */
    public void deliverSessionResult(String action, OperatorInfo operatorInfo,
                                     IanusV2CallBack callBack, String reqId) {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", reqId);

        String payload = buildJson(operatorInfo.getType(),
                operatorInfo.getToken(), operatorInfo.getSign());
        ToolUtils.clearCache(this.getContext());
        callBack.onResult(IanusV2.ERR_SUCC, IanusV2.MSG_SUCC, payload, bundle);
    }

    /**
     * One implementation per operation type. login starts the SDK call with the timed callback,
     * deliverResult turns parsed info into the caller's reply, and reportFailure records an event
     * with a status code and the timer.
     */
    interface OperatorHandler {
        void login(int timeout, LoginCallback2 callback);

        void deliverResult(String action, OperatorInfo info,
                           IanusV2CallBack back, String requestId);

        void reportFailure(String action, String requestId, int status,
                           ElapsedTimer timer, String errorMsg);
    }
}
