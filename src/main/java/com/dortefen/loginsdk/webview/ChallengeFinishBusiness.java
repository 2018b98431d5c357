/*
 * Handles a challenge-finish message from the web page's bridge. It reads redirectUrl,
 * challengeType and businessToken, sends a secure GET to redirectUrl, and turns the result into
 * SDK callbacks, events, toasts and the closing of the host screen. The "handleBusiness" type
 * forwards the response to EventCenter under businessToken; every other type goes through the
 * redirect path, which branches on "identityVerify", "transferTel" and a default case. Both paths
 * share the static pendingRequest, so a request started by any instance cancels the one still in
 * flight. The host is held weakly, and every UI step goes through helpers that do nothing once it
 * is gone.
 */
package com.dortefen.loginsdk.webview;

import android.text.TextUtils;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.internal.InternalDispatcher;
import com.dortefen.loginsdk.internal.EventCenter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.webview.bridge.BridgeResponder;
import com.dortefen.loginsdk.webview.bridge.WNBridgeRequest;

import java.lang.ref.WeakReference;

public class ChallengeFinishBusiness {
    private static final String TAG = "ChallengeFinishBusiness";

    /**
     * Weak, so a pending network callback does not keep a finished host alive; each helper below
     * rechecks get() for null before using it.
     */
    private final WeakReference<BridgeResponder> activityRef;

    /**
     * Static, so it is shared by all instances: starting a request cancels the previous one, and
     * only the latest request can deliver a result.
     */
    private static WuBaRequest<PassportCommonBean> pendingRequest;

    public ChallengeFinishBusiness(BridgeResponder activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * The type match ignores case, and any type other than "handleBusiness", including a null one,
     * takes the redirect path.
     */
    public void handleChallengeFinish(final WNBridgeRequest request) {
        String redirectUrl = request.getStringParams("redirectUrl");
        final String challengeType = request.getStringParams("challengeType");
        final String businessToken = request.getStringParams("businessToken");

        LOGGER.d(TAG, "doChallengeFinish: redirectUrl" + redirectUrl + " challengeType:" + challengeType + " businessToken:" + businessToken);
        if ("handleBusiness".equalsIgnoreCase(challengeType)) {
            doChallengeAfterRedirect(request, challengeType, redirectUrl, businessToken);
        } else {
            doChallengeRedirect(request, challengeType, redirectUrl);
        }
    }

    /**
     * With an empty or null redirectUrl, no request is made: a toast is chosen by type and the
     * host is closed. Otherwise, after a network check, the response and the type decide which
     * callback is sent.
     */
    private void doChallengeRedirect(final WNBridgeRequest request, final String challengeType, String redirectUrl) {
        if (!TextUtils.isEmpty(redirectUrl)) {
            // With no network, the page gets error -1 and the host stays open, so the page can try
            // again.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showToastRes(R.string.net_unavailable_exception_msg);
                sendErrorToPage(request, -1, "网络不可用,请检查网络");
                return;
            }

            // Only identity verification shows the loading state here, so only its branches below
            // call onLoadFinished.
            if ("identityVerify".equalsIgnoreCase(challengeType)) {
                onLoading();
            }

            // Cancelling first keeps a late reply to an earlier request from acting on this
            // screen.
            if (pendingRequest != null) {
                pendingRequest.cancel();
            }

            pendingRequest = RequestManager.sendSecureGetB(redirectUrl, new RequestCallback<PassportCommonBean>() {

                @Override
                public void onSuccess(PassportCommonBean response) {
                    LOGGER.d(TAG, "onRedirectRequestSuccess : " + response.getMsg());
                    // The host may have closed while the request ran; in that case the response is
                    // dropped with no callback and no UI change.
                    if (isFinish()) {
                        return;
                    }

                    // On success every type closes the host. identityVerify stores the response on
                    // UserCenter and sends no InternalDispatcher callback, transferTel notifies
                    // -14, and the default stores the response and notifies -13.
                    if (response.isSucc()) {
                        LOGGER.d(TAG, "isSuccess?:" + response.isSucc());
                        //网络请求结束
                        if ("identityVerify".equalsIgnoreCase(challengeType)) {
                            onLoadFinished();
                            UserCenter.getUserInstance().setJumpToOtherSuccess(response);
                        } else if ("transferTel".equalsIgnoreCase(challengeType)) {
                            InternalDispatcher.notifyCallback(-14, true, "迁移账号完成", response);
                        } else {
                            UserCenter.getUserInstance().setJumpToOtherSuccess(response);
                            InternalDispatcher.notifyCallback(-13, true, "", response);
                        }

                        finishActivity();
                    } else {
                        String errorMsg = response.getMsg();
                        // On failure, identity verification keeps the host open and shows the
                        // server message; the other two branches notify failure and close the
                        // host.
                        if ("identityVerify".equalsIgnoreCase(challengeType)) {
                            //身份验证is fail.
                            LOGGER.d(TAG, errorMsg);
                            onLoadFinished();
                            ToastUtils.showToast(errorMsg);
                        } else if ("transferTel".equalsIgnoreCase(challengeType)) {

                            InternalDispatcher.notifyCallback(-14, false, "迁移账号完成", response);
                            finishActivity();
                        } else {
                            InternalDispatcher.notifyCallback(-13, false, "", response);
                            finishActivity();
                        }
                    }

                }

                @Override
                public void onError(Exception exception) {

                    LOGGER.d(TAG, "onRedirectRequestException" + (exception == null ? "" : exception.toString()));
                    if (isFinish()) {
                        return;
                    }

                    // identityVerify shows a toast and stays open, transferTel notifies -14 and
                    // closes, and the default stores the exception and notifies -13 while leaving
                    // the host open.
                    if ("identityVerify".equalsIgnoreCase(challengeType)) {
                        //网络请求结束
                        onLoadFinished();

                        ToastUtils.showToast(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_GATEWAY_VERIFY_FAILED));
                    } else if ("transferTel".equalsIgnoreCase(challengeType)) {

                        InternalDispatcher.notifyCallback(-14, false, "迁移账号完成,登录失败", null);
                        finishActivity();
                    } else {
                        //保存异常
                        UserCenter.getUserInstance().setJumpToOtherException(exception);
                        InternalDispatcher.notifyCallback(-13, false, "重定向请求失败", null);

                    }


                }
            }).start();
        } else {
            //重定向地址为空，Toast提示
            if ("identityVerify".equalsIgnoreCase(challengeType)) {
                // identityVerify only shows a toast and sends no callback; all three branches then
                // reach finishActivity.
                ToastUtils.showToast(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_MOVE_LOGIN_FAIL));
            } else if ("transferTel".equalsIgnoreCase(challengeType)) {
                InternalDispatcher.notifyCallback(-14, false, "迁移账号完成，登录失败", null);
                ToastUtils.showToast(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_MOVE_LOGIN_FAIL));
            } else {
                ToastUtils.showToast(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_LOGIN_EXCEPTION));
            }
            finishActivity();
        }
    }

    /**
     * Sends the redirect response to whatever is registered under businessToken. If any argument
     * is missing, it returns silently, with no page error and no loading state.
     */
    private void doChallengeAfterRedirect(final WNBridgeRequest request, final String challengeType, final String redirectUrl, final String businessToken) {
        LOGGER.d(TAG, "doChallengeAfterRedirect2:request " + (request == null) + "  challengeType:" + challengeType + " redirectUrl:" + redirectUrl + "  businessToken:" + businessToken);
        if (request == null || TextUtils.isEmpty(challengeType) || TextUtils.isEmpty(redirectUrl) || TextUtils.isEmpty(businessToken)) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showToastRes(R.string.net_unavailable_exception_msg);
            sendErrorToPage(request, -1, "网络不可用,请检查网络");
            return;
        }

        onLoading();

        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        pendingRequest = RequestManager.sendSecureGetB(redirectUrl, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean response) {


                onLoadFinished();

                // A null response is replaced by an empty bean, so EventCenter always receives a
                // non-null object for the token.
                if (response == null) {
                    response = new PassportCommonBean();
                }

                EventCenter.dispatchEvent(businessToken, response);

                finishActivity();
            }

            @Override
            public void onError(Exception exception) {
                onLoadFinished();

                LOGGER.d(TAG, "doChallengeAfterRedirect2:onError", exception);

                // On error, an event with an empty bean is still dispatched, but the host is not
                // closed here, unlike in onSuccess.
                PassportCommonBean bean = new PassportCommonBean();
                EventCenter.dispatchEvent(businessToken, bean);
            }
        }).start();
    }

    /**
     * A collected host counts as finished, so callbacks that arrive after it is gone return early.
     */
    private boolean isFinish() {
        BridgeResponder activity = activityRef.get();
        return null != activity ? activity.isFinish() : true;
    }

    /**
     * Public, so the host can be closed through the same weak reference from outside; does nothing
     * once the host has been collected.
     */
    public void finishActivity() {
        BridgeResponder activity = activityRef.get();
        if (null != activity) {
            activity.finishActivity();
        }
    }

    private void onLoadFinished() {
        BridgeResponder activity = activityRef.get();
        if (null != activity) {
            activity.onLoadFinished();
        }
    }

    private void onLoading() {
        BridgeResponder activity = activityRef.get();
        if (null != activity) {
            activity.onLoading();
        }
    }

    /**
     * Sends the error back to the page through the bridge, tied to the request that asked for it.
     */
    private void sendErrorToPage(WNBridgeRequest request, int errorCode, String errorMsg) {
        BridgeResponder activity = activityRef.get();
        if (null != activity) {
            activity.sendError(request, errorCode, errorMsg);
        }
    }
}
