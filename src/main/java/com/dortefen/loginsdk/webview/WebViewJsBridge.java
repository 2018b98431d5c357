/*
 * Exposes native login, verification, third-party sign-in, photo and upload features to H5 pages
 * through @JavascriptInterface methods. Each method takes a WNBridgeRequest, reads its parameters,
 * starts a native step such as a dispatcher call, the face-verify SDK, a network request or the
 * photo picker, and answers later through the inherited sendResponse or sendError. Login callbacks
 * and in-flight WuBaRequest objects are kept in fields so that a repeated call can unregister or
 * cancel the previous one first. The challenge path runs verifyChallenge, then a face or gateway
 * challenge, then a server check, then requestDirectLogin, and only then answers the page.
 * onLoading and onLoadFinished bracket the longer flows.
 */
package com.dortefen.loginsdk.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.account.PhoneRetrievePasswordActivity;
import com.dortefen.loginsdk.activity.account.UserCommonWebActivity;
import com.dortefen.loginsdk.alert.AlertBusiness;
import com.dortefen.loginsdk.alert.IDialogCallback;
import com.dortefen.loginsdk.common.CommonWebActivity;
import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.internal.EventCenter;
import com.dortefen.loginsdk.internal.InternalDispatcher;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.GatewayInfoBean;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.NameAvatarResponse;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.TicketBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.model.WosBean;
import com.dortefen.loginsdk.model.multitickets.MultiTicketsManager;
import com.dortefen.loginsdk.internal.upload.WosManager;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.ResponseParsers;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.profile.PhotoPicker;
import com.dortefen.loginsdk.task.DelayedTask;
import com.dortefen.loginsdk.task.TaskExecutor;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.thirdapi.ThirdManager;
import com.dortefen.loginsdk.thirdapi.faceapi.FaceVerify;
import com.dortefen.loginsdk.thirdapi.faceapi.IFaceVerify;
import com.dortefen.loginsdk.thirdapi.qqauth.QQAuthClient;
import com.dortefen.loginsdk.thirdapi.weiboauth.WeiboSignInAuth;
import com.dortefen.loginsdk.thirdapi.wxauth.IWXAuth;
import com.dortefen.loginsdk.thirdapi.wxauth.WXAuth;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.FileUtils;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.StringUtils2;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.webview.logic.BiometricHybridLogic;
import com.dortefen.loginsdk.webview.bridge.BridgeResponder;
import com.dortefen.loginsdk.webview.bridge.WNBridgeRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebViewJsBridge
 * H5 页面调用原生能力的 JS 桥接接口
 */
public class WebViewJsBridge extends BridgeResponder {

    /**
     * Tag passed to every LOGGER call in this class.
     */
    protected static final String TAG = "JavaScriptInterface";

    /**
     * Set by callPhoneLogin. It is kept so that a repeated call can unregister the previous
     * listener before registering a new one, which stops listeners from piling up on LoginClient.
     */
    private SimpleLoginCallback loginCallback; // 拨打电话接口回调
    /**
     * Set by thirdBindOrUnBind. finishThirdBind and finishThirdBindWithData unregister it and
     * reset it to null once the page has been answered.
     */
    private SimpleLoginCallback thirdCallback;

    private WuBaRequest pendingRequest;

    /**
     * Used only by doGatewayChallenge. Any previous request is cancelled before this field is
     * replaced, so only the latest gateway check can answer the page.
     */
    private WuBaRequest gatewayRequest;         // 网关二次校验请求回调
    /**
     * Used only by requestDirectLogin. It is cancelled and replaced on each call, in the same way
     * as the other request fields.
     */
    private WuBaRequest verifyRequest;          // 免密直登请求回调
    /**
     * Used only by doChallengeRequest. A new face challenge cancels the one still held here before
     * starting its own.
     */
    private WuBaRequest challengeRequest;       // 人脸挑战校验请求回调
    /**
     * Shows the prompt used by showWeixinInstallDialog.
     */
    private AlertBusiness alertBusiness = new AlertBusiness();

    /**
     * The four biometric bridge methods hand their request to this helper. They pass this bridge
     * as well, so the helper can reply through it.
     */
    private BiometricHybridLogic biometricBridge = new BiometricHybridLogic();

    /**
     * 构造方法
     *
     * @param webView 活动WebView
     */
    public WebViewJsBridge(WebView webView) {
        // The WebView goes to BridgeResponder. This class takes getActivity, sendResponse,
        // sendError, finishActivity, isFinish, onLoading and onLoadFinished from that base class.
        super(webView);
    }

    @JavascriptInterface
    public void isSupportJsHybrid(WNBridgeRequest request) {
        // Answers with code 0. Here sendError is a general code-and-message reply, not only a
        // failure path, which lets the page check that the bridge was injected.
        sendError(request, 0, "js inject ok");
    }

    @JavascriptInterface
    public void getVersion(WNBridgeRequest request) {
        // Replies with code 0 and a fixed success message. No version value is placed in the
        // reply.
        sendError(request, 0, "成功");
    }

    /**
     * 页面跳转
     *
     * @param request 跳转请求
     */
    @JavascriptInterface
    @Deprecated
    public void pageTrans(WNBridgeRequest request) {
        // This method never answers the page in any branch. The result of the jump goes only
        // through Dispatcher2.
        String jumpUrl = request.getStringParams("url");
        String jumpTitle = request.getStringParams("title");
        // An empty url is logged and dropped. The page receives no callback.
        if (TextUtils.isEmpty(jumpUrl)) {
            LOGGER.d(TAG, "url is null , " + request.toString());
            return;
        }
        // Dispatches operate 22 with the page's url and title. The title may be empty when the
        // page leaves it out.
        Request.Builder builder = new Request.Builder().setOperate(22)
                .setJumpLoginUrl(jumpUrl).setJumpLoginTitle(jumpTitle);
        Dispatcher2.dispatch(getActivity(), builder.create());
    }

    /**
     * H5结束业务回调
     *
     * @param request 要回调的请求
     */
    @JavascriptInterface
    public void businessFinish(WNBridgeRequest request) {
        // Returns early when the host activity is finishing, because the finish callback below is
        // built around that activity.
        if (isFinish()) {
            return;
        }
        String status = request.getStringParams("status");
        String operate = request.getStringParams("type");
        String phone = request.getStringParams("phone");
        // The three values are passed exactly as read from the request. H5BusinessFinishCallBack
        // decides what they mean.
        H5BusinessFinishCallBack h5Callback = new H5BusinessFinishCallBack(getActivity(), operate, status, phone);
        h5Callback.dispatchResult();
    }

    /**
     * 拨打电话登录
     *
     * @param request 拨打电话请求
     */
    @JavascriptInterface
    public void callPhoneLogin(final WNBridgeRequest request) {
        // Drops the listener left by an earlier call, so each bridge keeps at most one phone-login
        // listener.
        if (loginCallback != null) {
            LoginClient.unregister(loginCallback);
        }
        // The reply is sent only for a finished login whose bean has request type 21, which
        // matches the operate dispatched below. The listener unregisters itself on any finish
        // event, whatever its type.
        loginCallback = new SimpleLoginCallback() {
            @Override
            public void onLogin58Finished(boolean success, String reason, LoginSDKBean bean) {
                if (bean != null && bean.getRequestType() == 21) {
                    // Success maps to code 0 and failure to -1. The SDK's reason text is passed
                    // through as the message.
                    sendError(request, success ? 0 : -1, reason);
                }
                LoginClient.unregister(this);
            }
        };
        // The listener is registered before the dispatch, so it is already in place when the login
        // flow reports its result.
        LoginClient.register(loginCallback);

        // Falls back to the application context when the bridge has no activity attached.
        Context context = getActivity();
        if (context == null) {
            context = LoginSettings.appContext;
        }

        if (context == null) {
            return;
        }

        // The phone number comes from the page's "phone" parameter. Registration and the
        // account-login switch are turned off for this flow.
        Request.Builder builder = new Request.Builder().setOperate(21)
                .setPhoneNumber(request.getStringParams("phone"))
                .setRegistEnable(false)
                .setAccountLoginSwitchEnable(false);
        Dispatcher2.dispatch(context, builder.create());
    }

    /**
     * 发送网络请求（旧通道）
     *
     * @param request 请求
     */
    @JavascriptInterface
    @Deprecated
    public void doRequest(WNBridgeRequest request) {
        // Legacy channel. It shares sendRequest with hybridRequest and differs only in the false
        // flag.
        sendRequest(request, false);
    }

    /**
     * 发送网络请求（hybrid 通道）
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void hybridRequest(WNBridgeRequest request) {
        // Hybrid channel. With the true flag, sendRequest builds the request with
        // sendPassportRequestWithSource.
        sendRequest(request, true);
    }


    /**
     * Every path answers the page exactly once. A missing context, no network or an exception
     * while building the request each return an error JSON from buildResultJson. A started request
     * answers from its callback with either the server JSON or an HTTP-error JSON.
     */
    private void sendRequest(final WNBridgeRequest request, boolean hybrid) {
        LOGGER.d(TAG, "request start , " + request.toString());
        Context context = getActivity();
        if (context == null) {
            context = LoginSettings.appContext;
        }

        if (context == null) {
            LOGGER.d(TAG, "requestNetWork ,context is null ");
            sendResponse(request, buildResultJson(ErrorCode.getErrorMsg(ErrorCode.EC_CLIENT_PARAMS)));
            return;
        }

        // The network is checked before any parameters are parsed, so an offline device gets an
        // immediate reply without building a request.
        if (!NetworkUtil.isNetworkAvailable()) {
            LOGGER.d(TAG, "request net work error , " + request.toString());
            sendResponse(request, buildResultJson(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_NET_UNAVAILABLE)));
            return;
        }

        RequestCallback<PassportCommonBean> callback = new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean commonBean) {
                LOGGER.d(TAG, "request success , " + commonBean.getJsonResult());
                // The server's raw JSON string is passed to the page unchanged. Success and
                // business failure both reach the page this way, told apart only by the code
                // inside the JSON.
                sendResponse(request, commonBean.getJsonResult());
            }

            @Override
            public void onError(Exception e) {
                LOGGER.d(TAG, "request exception", e);
                // Transport errors are turned into the local HTTP-error message, wrapped in the
                // same -1 structure as the other local errors.
                sendResponse(request, buildResultJson(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_HTTP_ERROR)));
            }
        };
        // Any exception thrown while reading the parameters or building and starting the request
        // is answered with the client-parameter error.
        try {
            //资源url
            String url = request.getStringParams("url");
            //需要加密的数据
            JSONObject params = request.getJsonParams("cipherdata_encrypt");
            //无需加密的密文区数据
            JSONObject paramsNoEncrypt = request.getJsonParams("cipherdata_unencrypt");
            //明文数据
            JSONObject clearParams = request.getJsonParams("cleardata");

            // The method string is passed through unchanged. Its meaning is left to
            // RequestManager.
            String methodType = request.getStringParams("method");
            if (hybrid) {
                RequestManager.sendPassportRequestWithSource(url, methodType, params, paramsNoEncrypt, clearParams, callback).start();
            } else {
                RequestManager.sendPassportRequest(url, methodType, params, paramsNoEncrypt, clearParams, callback).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.d(TAG, "request exception", e);
            sendResponse(request, buildResultJson(ErrorCode.getErrorMsg(ErrorCode.EC_CLIENT_PARAMS)));
        }
    }

    /**
     * Builds the error JSON that locally produced failures return. For example, with no network
     * the result is {"code":-1,"msg":<text for EC_LOCAL_NET_UNAVAILABLE>,"nativecode":-888}. The
     * catch only logs, and whatever was already put into the object is still returned.
     */
    private String buildResultJson(String errorMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", -1);
            jsonObject.put("msg", errorMsg);
            //原生侧的自定义错误码
            jsonObject.put("nativecode", -888);
        } catch (JSONException e) {
            e.printStackTrace();
            LOGGER.d(TAG, "generateResultStr encode jsonObject error", e);
        }
        return jsonObject.toString();
    }

    /**
     * 注销回调
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void offAccount(WNBridgeRequest request) {
        // A missing isSuccess flag defaults to false, so a page that omits it takes the failure
        // path.
        boolean isSuccess = request.getBooleanParams("isSuccess", false);
        String userId = request.getStringParams("userId");
        if (isSuccess) {
            LOGGER.d(TAG, "注销账号成功，:" + request.toString());
            // On success the user is removed from UserCenter first, then the page's activity is
            // closed. Nothing is sent back to the page.
            UserCenter.getUserInstance().offAccount(userId);
            finishActivity();
        } else {
            LOGGER.d(TAG, "注销账号失败，:" + request.toString());
            // On failure a bean is built locally with the off-account-failed code and message,
            // then sent to OPERATE_OFF_ACCOUNT listeners with success false. The page stays open.
            PassportCommonBean resultBean = new PassportCommonBean();
            resultBean.setCode(ErrorCode.EC_LOCAL_OFF_ACCOUNT_FAILED);
            resultBean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_OFF_ACCOUNT_FAILED));
            Dispatcher2.notifyCallback(Dispatcher2.OPERATE_OFF_ACCOUNT,
                    false, resultBean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(resultBean, null));
        }
    }

    /**
     * 设置Ticket回调
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void setTickets(WNBridgeRequest request) {
        // An empty ticket list is ignored. No reply is sent in either case.
        ArrayList<TicketBean> tickets = request.getTickets();
        if (tickets.size() != 0) {
            MultiTicketsManager.getInstance().updateTickets(tickets);
        }
    }

    /**
     * 解锁完成回调
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void unlockFinished(WNBridgeRequest request) {
        // Only a non-empty ticket list counts as a finished unlock. The tickets are stored before
        // the success bean is built.
        ArrayList<TicketBean> tickets = request.getTickets();
        if (tickets.size() != 0) {
            MultiTicketsManager.getInstance().updateTickets(tickets);

            // The success bean is built locally rather than parsed from a server response. It
            // holds the tickets, an optional uid, code 0 and a fixed success message.
            PassportCommonBean bean = new PassportCommonBean();
            bean.setTicketArray(tickets);
            if (request.hasParams("uid")) {
                bean.setUserId(request.getStringParams("uid"));
            }

            bean.setCode(0);
            bean.setMsg("登录成功");
            // The bean is handed to UserCenter as a successful jump result before the activity
            // closes, so UserCenter's listeners see it first.
            UserCenter.getUserInstance().setJumpToOtherSuccess(bean);
            finishActivity();
        } else {
            // With no tickets the user only sees a toast. The page gets no reply and stays open.
            ToastUtils.showToast(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_TICKET_EXCEPTION));
        }
    }

    /**
     * 人脸验证
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void faceVerify(final WNBridgeRequest request) {
        // Stops before starting the face SDK when the activity is already finishing.
        if (isFinish()) {
            return;
        }
        final String sessionId = request.getStringParams("sessionid");
        final String faceType = request.getStringParams("facetype");
        final String ext = request.getStringParams("ext");
        Bundle bundle = new Bundle();
        bundle.putString("orderId", sessionId);
        bundle.putString("ext", ext);
        bundle.putString("faceType", faceType);
        // The user id and PPU ticket of the current login are added, so the verifier receives the
        // session along with the page's session id, face type and ext.
        bundle.putString("userId", LoginClient.getUserID());
        bundle.putString("ppu", LoginClient.getTicket("passport.58.com", "PPU"));

        // Exceptions thrown while creating or starting FaceVerify are answered with the message
        // for code 2.
        try {
            IFaceVerify iFaceVerify = new FaceVerify();
            iFaceVerify.start(bundle, new IFaceVerify.CallBack() {
                @Override
                public void onResult(int resultCode, int verifyCode) {
                    // Only cancel (1) and unsupported (3) are answered directly. Success (0) and
                    // every other code, for example 2, send verifyCode to the server through
                    // doEnsureFaceVerify, which decides the final result.
                    if (resultCode == 0) {
                        doEnsureFaceVerify(request, verifyCode, sessionId, faceType, ext);
                        LOGGER.d(TAG, "人脸认证成功");
                    } else if (resultCode == 1) {
                        sendError(request, -1, StringUtils2.codeToMessage(1));
                        LOGGER.d(TAG, "人脸认证取消");
                    } else if (resultCode == 3) {
                        sendError(request, -1, StringUtils2.codeToMessage(3));
                        ToastUtils.showToast("暂不支持，请选择其他认证方式");
                        LOGGER.d(TAG, "不支持人脸认证");
                    } else {
                        doEnsureFaceVerify(request, verifyCode, sessionId, faceType, ext);
                        LOGGER.d(TAG, "人脸认证失败" + verifyCode);
                    }
                }
            });
        } catch (Exception e) {
            sendError(request, -1, StringUtils2.codeToMessage(2));
            e.printStackTrace();
            LOGGER.d(TAG, "error" + e);
        }
    }

    /**
     * The page's ext value arrives in the parameter named realnameurl. The server's JSON goes to
     * the page unchanged, and a transport error is answered with the message for code 2. The
     * request is not stored in a field, so repeated calls are not cancelled.
     */
    private void doEnsureFaceVerify(final WNBridgeRequest request, int verifyCode, String sessionid,
                                    String faceType, final String realnameurl) {

        WuBaRequest doRequest = RequestManager.requestFaceVerify(verifyCode, sessionid, faceType, realnameurl, new RequestCallback<PassportCommonBean>() {

            @Override
            public void onSuccess(PassportCommonBean commonBean) {
                LOGGER.d(TAG, "doEnsureFaceVerify success , " + commonBean.getJsonResult());
                sendResponse(request, commonBean.getJsonResult());
            }

            @Override
            public void onError(Exception e) {
                LOGGER.d(TAG, "doEnsureFaceVerify error", e);
                sendError(request, -1, StringUtils2.codeToMessage(2));
            }
        });
        doRequest.start();
    }

    /**
     * 进入二次校验：TelVerify
     *
     * @param request 请求
     */
    @Deprecated
    @JavascriptInterface
    public void telVerify(WNBridgeRequest request) {
        // This and the four deprecated methods below differ only in the challenge code string they
        // pass to handleChallenge.
        handleChallenge(request, "TelVerify");
    }

    /**
     * 进入二次校验：PassportSafeGuard
     */
    @Deprecated
    @JavascriptInterface
    public void passportSafeGuard(WNBridgeRequest request) {
        handleChallenge(request, "PassportSafeGuard");
    }

    /**
     * 进入二次校验：手机绑定
     *
     * @param request 请求
     */
    @Deprecated
    @JavascriptInterface
    public void phoneBind(WNBridgeRequest request) {
        handleChallenge(request, "PhoneBind");
    }

    /**
     * 进入二次校验：重置密码
     *
     * @param request 请求
     */
    @Deprecated
    @JavascriptInterface
    public void resetPwd(WNBridgeRequest request) {
        handleChallenge(request, "ResetPWD");
    }

    /**
     * 进入二次校验：确认密码
     *
     * @param request 请求
     */
    @Deprecated
    @JavascriptInterface
    public void ressurePwd(WNBridgeRequest request) {
        handleChallenge(request, "ressure_password");
    }

    /**
     * The listener is registered with UserCenter before jumpToOtherFragment starts the challenge,
     * so the outcome cannot arrive before anyone is listening. Whichever of the three outcomes
     * comes first answers the page.
     */
    private void handleChallenge(final WNBridgeRequest request, String challengeCode) {
        String phoneNumber = request.getStringParams("mobile");
        String smId = request.getStringParams("warnkey");
        String userName = request.getStringParams("username");

        UserCenter.getUserInstance().registLoginRequestListener(new UserCenter.DoRequestListener() {
            @Override
            public void doRequestSuccess(PassportCommonBean pcommonBean) {
                LOGGER.d(TAG, "handleChallenge.doRequestSuccess");
                finishWithBean(pcommonBean);
            }

            @Override
            public void doRequestWrong(PassportCommonBean pcommonBean) {
                LOGGER.d(TAG, "handleChallenge.doRequestWrong");
                finishWithBean(pcommonBean);
            }

            @Override
            public void doRequestWithException(Exception e) {
                LOGGER.d(TAG, "handleChallenge.doRequestWithException");
                finishWithBean(null);
            }

            // Shared by all three outcomes. A success or wrong result forwards the bean's JSON,
            // while an exception sends a generic -1 failure.
            private void finishWithBean(PassportCommonBean pcommonBean) {
                if (isFinish()) {
                    return;
                }
                if (pcommonBean != null) {
                    sendResponse(request, pcommonBean.getJsonResult());
                } else {
                    sendError(request, -1, "失败");
                }
                // The listener removes itself under the "login" key after replying, so a later
                // outcome does not answer the same request twice.
                UserCenter.getUserInstance().cancelDoRequestListener(this, "login");
            }
        });

        // Empty strings fill the unused positional arguments. Only the mobile, challenge code,
        // warnkey and username taken from the page are passed.
        UserCenter.getUserInstance().jumpToOtherFragment(phoneNumber, "", "", challengeCode, smId, "", "", userName);
    }

    /**
     * 通知关闭WEB页面
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void pageClose(WNBridgeRequest request) {
        // Listeners are told with code -1 and success false before the activity finishes. The page
        // itself gets no reply.
        InternalDispatcher.notifyCallback(-1, false, "web页面关闭",
                null);
        finishActivity();
    }

    /**
     * 事件通知：清理数据或关闭页面
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void eventNotify(WNBridgeRequest request) {
        // The two flags are independent, and each counts only when its value equals "1", ignoring
        // case. If both are set, the clear-data notice (-12) goes out before the close notice
        // (-1), which here reports success true, unlike pageClose.
        String needclosePage = request.getStringParams("closePage");
        String clearData = request.getStringParams("clearData");
        if ("1".equalsIgnoreCase(clearData)) {
            InternalDispatcher.notifyCallback(-12, true, "web请求清理数据",
                    null);
        }

        if ("1".equalsIgnoreCase(needclosePage)) {
            InternalDispatcher.notifyCallback(-1, true, "web页面关闭",
                    null);
            finishActivity();
        }
    }

    /**
     * H5授权登录接口
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void authFinished(WNBridgeRequest request) {
        // passportdata is a JSON string parsed into a PassportCommonBean. Success needs both
        // isSucc and a non-empty accounts list.
        String authData = request.getStringParams("passportdata");
        try {
            PassportCommonBean commonBean = ResponseParsers.parsePassportCommon(authData);
            if (commonBean != null) {
                if (commonBean.isSucc()) {
                    if (commonBean.getAccounts() != null && commonBean.getAccounts().size() > 0) {
                        // Accounts are stored from the action bean before listeners get -16, so
                        // listeners already see the updated accounts.
                        MultiTicketsManager.getInstance().updateAccounts(commonBean.getActionBean());
                        LOGGER.d(TAG, "onFinishedInMainThread InternalDispatcher.CODE_AUTH_FINISHED call");
                        InternalDispatcher.notifyCallback(-16, true,
                                ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AUTH_SUCCESS), commonBean);
                        finishActivity();
                    } else {
                        // A successful response with no accounts is handled like a parse failure.
                        LOGGER.d(TAG, "onFinishedInMainThread:getAccounts is null or size < 0");
                        handleAuthError();
                    }
                } else {
                    // On a server-side failure the server's message is shown and -16 listeners get
                    // success false with the bean. The page stays open.
                    ToastUtils.showToast(commonBean.getMsg());
                    InternalDispatcher.notifyCallback(-16, false,
                            ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AUTH_SUCCESS), commonBean);
                }

            } else {
                handleAuthError();
            }
        } catch (Exception e) {
            // Parsing exceptions fall into the same local ticket-exception path as a null bean.
            e.printStackTrace();
            handleAuthError();
        }
    }

    /**
     * Builds a bean with the local ticket-exception code and message, shows the message as a
     * toast, and sends -16 with success false. The H5 page itself is not answered and not closed.
     */
    private void handleAuthError() {
        PassportCommonBean commnBean = new PassportCommonBean();
        String errorMsg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_TICKET_EXCEPTION);
        ToastUtils.showToast(errorMsg);
        commnBean.setCode(ErrorCode.EC_LOCAL_TICKET_EXCEPTION);
        commnBean.setMsg(errorMsg);
        InternalDispatcher.notifyCallback(-16, false, errorMsg, commnBean);
    }

    /**
     * 微信授权
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void doWeiXinAuth(final WNBridgeRequest request) {
        // Result code 4 only shows the install prompt and sends no reply. Every other code answers
        // the page. For example, code 0 gives
        // {"msg":...,"code":0,"data":{"wx_auth_data":{"wxAuthCode":authCode,"appId":...}}}, while
        // any other code gives code -1 and no data.
        LOGGER.d(TAG, "doWeixinAuth");
        WXAuth.auth("login", new IWXAuth.Callback() {
            @Override
            public void onResult(int resultCode, String authCode, String state) {
                LOGGER.d(TAG, "doWeiXinAuth.onResult#resultCode" + resultCode + ",authCode" + authCode
                        + ",state" + state);
                if (resultCode == 4) {
                    showWeixinInstallDialog();
                } else {
                    JSONObject resultJson = new JSONObject();
                    JSONObject data = new JSONObject();
                    JSONObject authData = new JSONObject();
                    try {
                        resultJson.put("msg", StringUtils2.codeToMessage(resultCode));
                        if (resultCode == 0) {
                            LOGGER.d(TAG, "ResultCode == OK");
                            authData.put("wxAuthCode", authCode);
                            // The appId field is filled from WXAuth.getOpenId.
                            authData.put("appId", WXAuth.getOpenId());
                            data.put("wx_auth_data", authData);
                            resultJson.put("code", 0);
                            resultJson.put("data", data);
                        } else {
                            resultJson.put("code", -1);
                        }
                        sendResponse(request, resultJson.toString());
                        LOGGER.d(TAG, resultJson.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If building the JSON fails, the page still gets a -1 reply carrying the
                        // message for the same result code.
                        sendError(request, -1, StringUtils2.codeToMessage(resultCode));
                        LOGGER.d(TAG, "Exception Occur！", e);
                    }
                }
            }
        });
    }


    /**
     * 获取第三方应用信息
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void getThirdState(WNBridgeRequest request) {
        // Each flag is 1 or 0. An app id is added only when non-empty, and the certify id and pid
        // are added only as a pair when both are non-empty. A missing key therefore means the
        // value is not available.
        LOGGER.d(TAG, "getThirdState");
        try {
            JSONObject result = new JSONObject();
            result.put("code", 0);
            result.put("msg", "成功");

            JSONObject thirdApp = new JSONObject();

            JSONObject thirdInstall = new JSONObject();
            thirdInstall.put("is_wx_install", WXAuth.checkInsert() ? 1 : 0);
            thirdInstall.put("is_qq_install", QQAuthClient.isQQInstalled() ? 1 : 0);
            thirdInstall.put("is_wb_install", WeiboSignInAuth.isWeiboInstalled() ? 1 : 0);
            thirdInstall.put("is_wx_func_ready", WXAuth.isInject() ? 1 : 0);
            thirdInstall.put("is_qq_func_ready", QQAuthClient.isInject() ? 1 : 0);
            thirdInstall.put("is_wb_func_ready", WeiboSignInAuth.isInject() ? 1 : 0);
            thirdApp.put("third_state", thirdInstall);

            JSONObject appId = new JSONObject();
            String wxappid = WXAuth.getOpenId();
            if (!TextUtils.isEmpty(wxappid)) {
                appId.put("wx_appId", wxappid);
            }
            String qqappid = QQAuthClient.getAppId();
            if (!TextUtils.isEmpty(qqappid)) {
                appId.put("qq_appId", qqappid);
            }
            String wbappid = WeiboSignInAuth.getAppId();
            if (!TextUtils.isEmpty(wbappid)) {
                appId.put("weibo_appId", wbappid);
            }

            // A new FaceVerify instance is created here only to read its app id and pid.
            FaceVerify faceVerify = new FaceVerify();
            String certifyId = faceVerify.getFaceAppId();
            String pid = faceVerify.getPId();
            if (!TextUtils.isEmpty(certifyId) && !TextUtils.isEmpty(pid)) {
                appId.put("certify_appId", certifyId);
                appId.put("certify_pid", pid);
            }
            thirdApp.put("third_appId", appId);

            result.put("data", thirdApp);
            LOGGER.d(TAG, result.toString());
            sendResponse(request, result.toString());

        } catch (Exception e) {
            // Any failure while building the state answers -1 with a fixed message instead of a
            // partial object.
            e.printStackTrace();
            sendError(request, -1, "获取第三方应用状态失败");
            LOGGER.d(TAG, "getThirdState error", e);
        }
    }

    /**
     * The dialog's positive button opens the download page with ACTION_VIEW.
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context, not from an activity. Failures such as having no handler for the intent are
     * swallowed. The negative and back actions do nothing.
     */
    private void showWeixinInstallDialog() {
        if (alertBusiness != null) {
            alertBusiness.showDialog("提示", "您尚未安装微信，是否现在下载安装", "是", "否", new IDialogCallback() {
                @Override
                public void onPositiveBtnClick() {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("http://weixin.qq.com/m"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        LoginSettings.appContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNegativeBtnClick() {
                }

                @Override
                public void onBackClick() {

                }
            });
        }
    }

    /**
     * doFaceVerify
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void doFaceVerify(final WNBridgeRequest request) {
        // Unlike faceVerify, the user id and PPU are added only when sessionid is empty, and the
        // SDK result is answered directly with no server confirmation.
        Bundle bundle = new Bundle();
        bundle.putString("orderId", request.getStringParams("sessionid"));
        bundle.putString("ext", request.getStringParams("ext"));
        bundle.putString("faceType", request.getStringParams("facetype"));
        if (TextUtils.isEmpty(request.getStringParams("sessionid"))) {
            LOGGER.d(TAG, "sessionid is empty!");
            bundle.putString("userId", LoginClient.getUserID());
            bundle.putString("ppu", LoginClient.getTicket("passport.58.com", "PPU"));
        }

        try {
            IFaceVerify iFaceVerify = new FaceVerify();
            iFaceVerify.start(bundle, new IFaceVerify.CallBack() {
                @Override
                public void onResult(int resultCode, int verifyCode) {
                    LOGGER.d(TAG, "resultCode " + resultCode + "verifyCode" + verifyCode);
                    JSONObject resultJson = new JSONObject();
                    try {
                        resultJson.put("msg", StringUtils2.codeToMessage(resultCode));
                        // Code 0 adds data.certify_data.appId, read from a new FaceVerify
                        // instance. Any other code gives code -1, with the message from
                        // codeToMessage(resultCode).
                        if (resultCode == 0) {
                            LOGGER.d(TAG, "resultCode is OK");
                            JSONObject data = new JSONObject();
                            JSONObject certifyData = new JSONObject();
                            FaceVerify faceVerify = new FaceVerify();
                            String certifyId = faceVerify.getFaceAppId();
                            certifyData.put("appId", certifyId);
                            data.put("certify_data", certifyData);
                            resultJson.put("code", 0);
                            resultJson.put("data", data);
                        } else {
                            resultJson.put("code", -1);
                        }

                        sendResponse(request, resultJson.toString());
                        LOGGER.d(TAG, resultJson.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendError(request, -1, StringUtils2.codeToMessage(resultCode));
                        LOGGER.d(TAG, "Exception Occur！", e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Failures while starting the SDK get a fixed face-verification error message.
            sendError(request, -1, "人脸认证异常");
            LOGGER.d(TAG, e.toString());
        }

    }

    /**
     * 运营商网关验证
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void doGatewayVerify(final WNBridgeRequest request) {
        LOGGER.d(TAG, "doGatewayVerify");

        // The operator code is read from the SIM before the asynchronous fetch starts. It is
        // reported back as simtype.
        final int networkType = NetworkUtil.toOperatorCode(NetworkUtil.getSimOperator(LoginSettings.appContext));
        LOGGER.d(TAG, "本地API获取到的运营商数据是：" + networkType);
        LoginClient.fetchGatewayInfo(new LoginClient.IGatewayCallBack() {
            @Override
            public void onGatewayCallBack(GatewayInfoBean gatewayInfoBean) {

                JSONObject json = new JSONObject();
                LOGGER.d(TAG, "Gateway Json:" + gatewayInfoBean.getGatewayJson());
                try {
                    // code and msg are always copied. data is added only when the code is 0 and
                    // gateway JSON is present.
                    json.put("code", gatewayInfoBean.getCode());
                    json.put("msg", gatewayInfoBean.getMsg());
                    if (gatewayInfoBean.getCode() == 0 && null != gatewayInfoBean.getGatewayJson()) {
                        JSONObject data = new JSONObject();
                        // The bean's own gateway JSON is changed to carry appId equal to
                        // versionName before it is nested as gateway_data. phone_data.simtype
                        // holds the operator code as a string.
                        gatewayInfoBean.getGatewayJson().put("appId", LoginSettings.versionName);
                        data.put("gateway_data", gatewayInfoBean.getGatewayJson());
                        data.put("phone_data", new JSONObject().put("simtype", networkType + ""));
                        json.put("data", data);
                    }
                    LOGGER.d(TAG, json.toString());
                    sendResponse(request, json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    // JSON errors answer -1 with a fixed gateway failure message.
                    sendError(request, -1, "网关认证失败");
                    LOGGER.d(TAG, "Exception Occur！", e);
                }
            }
        });

    }

    /**
     * 动态加载网页
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void loadWebUrl(final WNBridgeRequest request) {
        String jumpUrl = request.getStringParams("url");
        // An empty url is logged and ignored, with no reply to the page.
        if (TextUtils.isEmpty(jumpUrl)) {
            LOGGER.d(TAG, "url is null");
            return;
        }

        int type = request.getIntParams("type");
        // For type 1, a result callback is stored in EventCenter under a token, and that token is
        // passed to UserCommonWebActivity. When the opened page calls callBackAndFinish, its
        // callbackData reaches this callback and is forwarded to the original request. Any other
        // type just launches CommonWebActivity and never replies.
        if (type == 1) {
            String title = "";
            //弹出WEB页面的同时监听页面回传的结果
            String eventToken = EventCenter.addEventAndGetToken(new ILoginCallback<String>() {
                @Override
                public void onResult(String result) {
                    sendResponse(request, result);
                }
            });

            UserCommonWebActivity.startWebActivity(getActivity(), title, jumpUrl, "get_real_url", eventToken);
        } else {
            CommonWebActivity.launch(getActivity(), jumpUrl);
        }
    }

    /**
     * H5回调并且结束当前页面
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void callBackAndFinish(WNBridgeRequest request) {
        // Acts only when hosted in UserCommonWebActivity, the one activity that carries a business
        // token. Anywhere else the call does nothing.
        if (getActivity() instanceof UserCommonWebActivity) {
            String callbackData = request.getStringParams("callbackData");
            String eventToken = ((UserCommonWebActivity) getActivity()).getBusinessToken();
            // The data is sent to the token's listener before the activity finishes, so the
            // opening page receives it.
            EventCenter.dispatchEvent(eventToken, callbackData);
            finishActivity();
        }
    }

    /**
     * 选择并上传图片
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void uploadImageWos(final WNBridgeRequest request) {
        final int selectType = request.getIntParams("selectType");
        String accesstoken = request.getStringParams("token");
        String tokenApi = request.getStringParams("tokenApi");
        String bucket = request.getStringParams("bucket");
        final String appId = request.getStringParams("appId");
        // The token is shown only as a mask in the log. The other upload parameters are logged as
        // they are.
        LOGGER.d(TAG, "uploadImageWos: selectType=" + selectType
                + "   token=" + (TextUtils.isEmpty(accesstoken) ? "" : "***")
                + "  tokenAPi=" + tokenApi
                + "   bucket=" + bucket
                + "   appId=" + appId);

        PhotoPicker.startPickActivity(false, 0, selectType
                , new PhotoPicker.PhotoPickCallback() {
                    @Override
                    public void onPhotoPicked(final Uri uri) {
                        // A null uri answers -1 straight away, without showing the loading state.
                        if (null != uri) {
                            // Every path after this point calls onLoadFinished before replying, so
                            // the loading state is always cleared.
                            onLoading();

                            // The extension check and the upload run inside a DelayedTask. Their
                            // results are reported through separate Runnables passed to
                            // TaskExecutor.
                            TaskExecutor.execute(new DelayedTask() {
                                @Override
                                public void run() {

                                    // GIF files are rejected before any upload starts.
                                    if ("gif".equalsIgnoreCase(FileUtils.getFileExtension(uri))) {
                                        TaskExecutor.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                onLoadFinished();
                                                sendError(request, -1, "图片格式错误，请选择正确的图片");
                                            }
                                        });
                                        return;
                                    }

                                    // This callback has no separate error branch. The page
                                    // receives whatever callbackH5Data builds from the returned
                                    // WosBean.
                                    WosManager.getInstance().uploadImage(uri, appId, tokenApi, accesstoken, bucket, new WosManager.UploadCallback() {
                                        @Override
                                        public void onResult(final WosBean wosBean) {
                                            TaskExecutor.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    onLoadFinished();
                                                    sendResponse(request, wosBean.callbackH5Data());
                                                }
                                            });


                                        }
                                    });
                                }
                            });
                        } else {
                            LOGGER.d(TAG, "uploadImageWos:上传失败，文件路径不存在");
                            sendError(request, -1, "上传失败，文件路径不存在");
                        }
                    }
                });
    }

    @JavascriptInterface
    public void doOpenAlbum(WNBridgeRequest request) {
        // Opens the album as type 0. The diam value from the page controls the picker's crop size.
        int diam = request.getIntParams("diam");
        String entranceId = request.getStringParams("entranceId");
        openPhotoPicker(diam, 0, entranceId, request);
    }

    @JavascriptInterface
    public void doTakePhoto(WNBridgeRequest request) {
        // Opens the camera as type 1. Otherwise it behaves like doOpenAlbum.
        int diam = request.getIntParams("diam");
        String entranceId = request.getStringParams("entranceId");
        openPhotoPicker(diam, 1, entranceId, request);
    }

    /**
     * 选择头像并更新用户信息
     *
     * @param diam           裁剪直径
     * @param type           0 相册，1 拍照
     * @param entranceId     入口ID
     * @param bridgeRequest  请求
     */
    private void openPhotoPicker(int diam, int type, String entranceId, WNBridgeRequest bridgeRequest) {
        // Copied to a final local so the picker callback below can use it.
        final WNBridgeRequest request = bridgeRequest;
        // The picker runs with true and the page's diam, unlike uploadImageWos, which passes false
        // and 0.
        PhotoPicker.startPickActivity(true, diam, type, new PhotoPicker.PhotoPickCallback() {
            @Override
            public void onPhotoPicked(Uri pictureUri) {
                if (null != pictureUri) {
                    onLoading();
                    // The name argument is null, so only the avatar is sent. The picked uri is
                    // turned into a file with the activity as context.
                    LoginClient.updateUserInfo(entranceId, null,
                            FileUtils.uriToFile(getActivity(), pictureUri), new ICallback() {
                        @Override
                        public void call(Object object) {
                            // The result object is cast to NameAvatarResponse before it is
                            // handled.
                            onAvatarResult((NameAvatarResponse) object);
                        }

                        public void onAvatarResult(NameAvatarResponse resultBean) {
                            onLoadFinished();
                            // The raw server JSON is preferred. When it is empty, the bean's
                            // fields are encoded into a new JSONObject so the page still gets a
                            // JSON reply.
                            String callBack = resultBean.getJsonResult();
                            if (TextUtils.isEmpty(callBack)) {
                                JSONObject json = new JSONObject();
                                resultBean.encode(json);
                                callBack = json.toString();
                            }
                            sendResponse(request, callBack);
                        }
                    });
                } else {
                    LOGGER.d(TAG, "URI IS NULL");
                    // A null uri answers with code -12.
                    sendError(request, -12, "头像URL为空");
                }
            }
        });
    }

    /**
     * 二次校验完成回调
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void challengeFinished(WNBridgeRequest request) {
        // All handling is delegated to ChallengeFinishBusiness, which receives this bridge so it
        // can answer the page.
        ChallengeFinishBusiness business = new ChallengeFinishBusiness(this);
        business.handleChallengeFinish(request);
    }

    @JavascriptInterface
    public void verifyChallenge(WNBridgeRequest request) {
        String type = request.getStringParams("verifyType");
        // "6" starts the face challenge and "11" starts the gateway challenge. Any other value
        // gets no reply.
        if (type.equalsIgnoreCase("6")) {
            //人脸
            doFaceChallenge(request);
        } else if (type.equalsIgnoreCase("11")) {
            //网关
            doGatewayChallenge(request);
        }
    }

    /**
     * 修改原生页面信息
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void modifyPageProperty(WNBridgeRequest request) {
        // Only the title property is handled, and only when the page sends it and pageAction is
        // present.
        if (request.hasParams("title")) {
            String title = request.getStringParams("title");
            if (title != null && pageAction != null) {
                pageAction.setActivityTitle(title);
            }
        }
    }

    /**
     * doFaceChallenge
     *
     * @param request 请求
     */
    private void doFaceChallenge(final WNBridgeRequest request) {
        // When offline, the user sees a toast and the page gets no reply.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_unavailable_exception_msg);
            return;
        }

        if (isFinish()) {
            return;
        }

        final String sessionId = request.getStringParams("sessionid");
        String verifyType = request.getStringParams("verifyType");

        // The userId and ppu values are left empty, and verifyType takes the place of the face
        // type.
        Bundle bundle = new Bundle();
        bundle.putString("orderId", sessionId);
        bundle.putString("faceType", verifyType);
        bundle.putString("userId", "");
        bundle.putString("ppu", "");

        final FaceVerify faceVerify = new FaceVerify();
        faceVerify.start(bundle, new IFaceVerify.CallBack() {
            @Override
            public void onResult(int resultCode, int verifyCode) {
                // As in faceVerify, only cancel (1) and unsupported (3) are answered here. All
                // other codes go to doChallengeRequest with the face app id and verifyCode.
                if (resultCode == 0) {
                    doChallengeRequest(request, faceVerify.getFaceAppId(), String.valueOf(verifyCode));
                    LOGGER.d(TAG, "人脸挑战成功");
                } else if (resultCode == 1) {
                    sendError(request, -1, StringUtils2.codeToMessage(1));
                    LOGGER.d(TAG, "人脸挑战取消");
                } else if (resultCode == 3) {
                    sendError(request, -1, StringUtils2.codeToMessage(3));
                    ToastUtils.showToast("暂不支持，请选择其他认证方式");
                    LOGGER.d(TAG, "不支持人脸挑战");
                } else {
                    doChallengeRequest(request, faceVerify.getFaceAppId(), String.valueOf(verifyCode));
                    LOGGER.d(TAG, "人脸挑战失败" + verifyCode);
                }
            }
        });
    }

    private void doChallengeRequest(final WNBridgeRequest request, String faceAppId, String verifyCode) {
        String sessionId = request.getStringParams("sessionid");
        String ext = request.getStringParams("ext");
        String verifyType = request.getStringParams("verifyType");
        String challengeToken = request.getStringParams("challengeToken");

        // The loading state shown here is cleared either by handleError or by requestDirectLogin
        // when that request finishes.
        onLoading();

        // The previous face challenge is cancelled first, so only the newest one can reply.
        if (null != challengeRequest) {
            challengeRequest.cancel();
        }
        challengeRequest = RequestManager.bindAccount(faceAppId, verifyType, verifyCode,
                ext, sessionId, challengeToken, new RequestCallback<PassportCommonBean>() {
                    @Override
                    public void onSuccess(PassportCommonBean commonBean) {
                        // On success the chain continues to a direct login using the server's
                        // direct URL, and the page is answered only after that step.
                        if (commonBean.isSucc()) {
                            requestDirectLogin(request, commonBean.getDirectUrl());
                        } else {
                            handleError(commonBean);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        handleError(null);
                    }

                    // Uses the server message when present, otherwise the default
                    // gateway-verify-failed text. It then clears loading, shows a toast and
                    // answers -1.
                    private void handleError(PassportCommonBean commonBean) {
                        String errorMsg = "";
                        if (commonBean != null) {
                            errorMsg = commonBean.getMsg();
                        }
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_GATEWAY_VERIFY_FAILED);
                        }
                        LOGGER.d(TAG, errorMsg);
                        onLoadFinished();
                        ToastUtils.showToast(errorMsg);
                        sendError(request, -1, errorMsg);
                    }
                });
        challengeRequest.start();
    }

    /**
     * Gateway接口
     *
     * @param request 请求
     */
    private void doGatewayChallenge(final WNBridgeRequest request) {
        // When offline, the user sees a toast and the page gets no reply.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_unavailable_exception_msg);
            return;
        }

        final String challengeToken = request.getStringParams("challengeToken");

        // Loading starts before the gateway fetch. Every branch ends in onLoadFinished, either
        // here or inside requestDirectLogin.
        onLoading();
        // The operator code is read before the asynchronous fetch and passed on to checkChallenge.
        final int operatorCode = NetworkUtil.toOperatorCode(NetworkUtil.getSimOperator(LoginSettings.appContext));
        LoginClient.fetchGatewayInfo(new LoginClient.IGatewayCallBack() {
            @Override
            public void onGatewayCallBack(GatewayInfoBean bean) {
                // Only a non-null bean with code 0 goes on to the server check. It uses
                // versionName, the gateway session id, the page's challenge token, the gateway
                // data and the operator code.
                if (bean != null && bean.getCode() == 0) {
                    if (null != gatewayRequest) {
                        gatewayRequest.cancel();
                    }
                    gatewayRequest = RequestManager.checkChallenge(LoginSettings.versionName,
                            bean.getSessionId(), challengeToken, bean.getData(), operatorCode, new RequestCallback<PassportCommonBean>() {
                                @Override
                                public void onSuccess(PassportCommonBean commonBean) {
                                    if (commonBean.isSucc()) {
                                        requestDirectLogin(request, commonBean.getDirectUrl());
                                    } else {
                                        handleError(commonBean);
                                    }
                                }

                                @Override
                                public void onError(Exception e) {
                                    handleError(null);
                                }

                                private void handleError(PassportCommonBean commonBean) {
                                    String errorMsg = "";
                                    if (commonBean != null) {
                                        errorMsg = commonBean.getMsg();
                                    }
                                    if (TextUtils.isEmpty(errorMsg)) {
                                        errorMsg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_GATEWAY_VERIFY_FAILED);
                                    }
                                    LOGGER.d(TAG, errorMsg);
                                    onLoadFinished();
                                    ToastUtils.showToast(errorMsg);
                                    sendError(request, -1, errorMsg);
                                }
                            });
                    gatewayRequest.start();
                } else {
                    // A null bean falls back to the default gateway failure text. Otherwise the
                    // bean's own message is used.
                    String msg;
                    if (bean != null) {
                        msg = bean.getMsg();
                    } else {
                        msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_GATEWAY_VERIFY_FAILED);
                    }
                    LOGGER.d(TAG, msg);
                    onLoadFinished();
                    sendError(request, -1, msg);
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * 一键免密登录
     *
     * @param request 请求
     * @param url     跳转资源路径
     */
    private void requestDirectLogin(final WNBridgeRequest request, String url) {
        // When the activity is finishing the chain stops here, before any request is started.
        if (isFinish()) {
            LOGGER.e(TAG, "Activity is recycled");
            return;
        }

        if (null != verifyRequest) {
            verifyRequest.cancel();
        }
        verifyRequest = RequestManager.sendSecureGetB(url, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean commonBean) {
                onLoadFinished();
                // A successful result is stored in UserCenter. In both cases the server JSON is
                // sent to the page, which reads the outcome from its code.
                if (commonBean.isSucc()) {
                    UserCenter.getUserInstance().setJumpToOtherSuccess(commonBean);
                } else {
                    String msg = commonBean.getMsg();
                    LOGGER.d(TAG, msg);
                    ToastUtils.showToast(msg);
                }
                sendResponse(request, commonBean.getJsonResult());
            }

            @Override
            public void onError(Exception e) {
                // Guards against a null exception before reading its message.
                LOGGER.d(TAG, e != null ? e.getMessage() : "");
                onLoadFinished();
                String errorMsg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_HTTP_ERROR);
                ToastUtils.showToast(errorMsg);
                sendError(request, -1, errorMsg);
            }
        });
        verifyRequest.start();
    }

    /**
     * 发送请求找回密码界面
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void doRetrievePwd(WNBridgeRequest request) {
        // Starts password retrieval with operate 20 and request code 304. The page's parameters
        // are not used, and no reply is sent.
        Request.Builder builder = new Request.Builder().setOperate(20);
        PhoneRetrievePasswordActivity.launchForResult(getActivity(), 304, builder.create());
    }

    /**
     * 第三方登录绑定以及解绑
     *
     * @param request 请求
     */
    @JavascriptInterface
    public void thirdBindOrUnBind(WNBridgeRequest request) {
        final int op = request.getIntParams("operate");
        // A missing scene defaults to 0 and missing authScenes defaults to 1. Both travel in the
        // Request's extra bundle.
        final int scene = request.hasParams("scene") ? request.getIntParams("scene") : 0;
        final int authScene = request.hasParams("authScenes") ? request.getIntParams("authScenes") : 1;
        Bundle bundle = new Bundle();
        bundle.putInt("third_scene", scene);
        bundle.putInt("third_auth_scene", authScene);
        final Request req = new Request.Builder().setOperate(op).setExtra(bundle).create();

        // The callback answers the page once, through finishThirdBind or finishThirdBindWithData,
        // both of which unregister it.
        thirdCallback = new SimpleLoginCallback() {
            @Override
            public void onUnbindThird(boolean success, String reason, LoginSDKBean loginSDKBean) {
                finishThirdBind(request, success ? 0 : -1, reason);
            }

            @Override
            public void onSocialAccountBound(boolean success, String errorMsg, LoginSDKBean loginSDKBean) {
                String serverData = null;
                // Non-empty server data from the bind result is sent unchanged. Otherwise the page
                // gets code 0 or -1 with the error message.
                if (loginSDKBean != null && !TextUtils.isEmpty(loginSDKBean.getServerData())) {
                    serverData = loginSDKBean.getServerData();
                    LOGGER.d(TAG, "onSocialAccountBound:server data:" + serverData);
                }
                if (!TextUtils.isEmpty(serverData)) {
                    finishThirdBindWithData(request, serverData);
                } else {
                    finishThirdBind(request, success ? 0 : -1, errorMsg);
                }
            }
        };
        LoginClient.register(thirdCallback);

        // Operates 9, 10 and 6 go to handleThirdRequest, and 27, 26 and 32 go to thirdUnbind. Any
        // other value is answered at once. For example, operate 5 gives -1 with the message ending
        // in "operate = 5", and this also unregisters the callback registered just above.
        switch (op) {
            case 9:
            case 10:
            case 6:
                ThirdManager.getInstance().handleThirdRequest(req, null);
                break;
            case 27:
            case 26:
            case 32:
                ThirdManager.getInstance().thirdUnbind(req);
                break;
            default:
                finishThirdBind(request, -1, "不支持当前协议 operate = " + op);
        }
    }

    /**
     * Unregisters and clears the callback before replying with a code and message.
     */
    private void finishThirdBind(WNBridgeRequest request, int code, String msg) {
        LoginClient.unregister(thirdCallback);
        thirdCallback = null;
        sendError(request, code, msg);
    }

    /**
     * Same cleanup as finishThirdBind, but replies with the raw server JSON.
     */
    private void finishThirdBindWithData(WNBridgeRequest request, String jsonData) {
        LoginClient.unregister(thirdCallback);
        thirdCallback = null;
        sendResponse(request, jsonData);
    }

    /**
     * 退出登录
     *
     * @param request 请求
     */
    @JavascriptInterface()
    public void logout(WNBridgeRequest request) {
        // Logs out through LoginClient. The page gets no reply.
        LoginClient.logoutAccount();
    }

    /*------------------------------生物识别Hybrid------------------------------*/
    @JavascriptInterface
    public void getBiometricSupport(WNBridgeRequest request) {
        // All four biometric calls are delegated to BiometricHybridLogic with this bridge as the
        // responder.
        biometricBridge.getBiometricSupport(request, this);
    }

    @JavascriptInterface
    public void getBiometricInfo(WNBridgeRequest request) {
        biometricBridge.getBiometricInfo(request, this);
    }

    @JavascriptInterface
    public void getUserBiometricInfo(WNBridgeRequest request) {
        biometricBridge.getUserBiometric(request, this);
    }

    @JavascriptInterface
    public void biometricOperate(WNBridgeRequest request) {
        // Only biometricOperate sets the inherited biometricVerifying flag, and it does so before
        // delegating.
        biometricVerifying = true;
        biometricBridge.biometricOperate(request, this);
    }

    @JavascriptInterface
    public void startCertify(WNBridgeRequest request){
        // The certify type and URL are passed to the face SDK. No session or user fields are
        // added.
        String certifyType = request.getStringParams("certifyType");
        String certifyUrl = request.getStringParams("certifyUrl");

        Bundle bundle = new Bundle();
        bundle.putString("certifyUrl", certifyUrl);
        bundle.putString("faceType", certifyType);
        LOGGER.d(TAG, "startCertify:certifyType :"+certifyType+" certifyUrl:"+certifyUrl);

        try {
            IFaceVerify iFaceVerify = new FaceVerify();
            iFaceVerify.start(bundle, new IFaceVerify.CallBack() {
                @Override
                public void onResult(int resultCode, int verifyCode) {
                    // The message is chosen from resultCode, while the reply's code is verifyCode.
                    // For example, a cancel (1) with verifyCode 7 sends code 7, the cancel message
                    // and certify_data.certify_code 7.
                    String msg = "";
                    if (resultCode == 0) {
                        msg = "人脸认证成功";
                        LOGGER.d(TAG, "人脸认证成功");
                    } else if (resultCode == 1) {
                        msg = "人脸认证取消";
                        LOGGER.d(TAG, "人脸认证取消");
                    } else if (resultCode == 3) {
                        msg = "不支持人脸认证";
                        LOGGER.d(TAG, "不支持人脸认证");
                    } else {
                        msg = "人脸认证失败";
                        LOGGER.d(TAG, "人脸认证失败" + verifyCode);
                    }
                    JSONObject resultJson = new JSONObject();
                    JSONObject certifyData = new JSONObject();
                    try {
                        certifyData.put("certify_code", verifyCode);
                        resultJson.put("certify_data", certifyData);
                    } catch (JSONException e) {
                        // A JSON error is only printed, and the reply is still sent with whatever
                        // was added.
                        e.printStackTrace();
                    }
                    sendResponseWithData(request, verifyCode, msg, resultJson);
                }
            });
        } catch (Exception e) {
            // Failures while starting the SDK answer -1 with the message for code 2.
            sendError(request, -1, StringUtils2.codeToMessage(2));
            e.printStackTrace();
            LOGGER.d(TAG, "error" + e);
        }
    }

    @JavascriptInterface
    public void doSynWechatInfo(WNBridgeRequest request){

    }

}
