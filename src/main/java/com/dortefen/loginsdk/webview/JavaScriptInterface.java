/*
 * Connects a WebView page to native login-SDK work. Each @JavascriptInterface method reads
 * parameters from a WNBridgeRequest, starts local, UI or network work, and answers through the
 * callBackH5 overloads, which forward to the BridgeResponder base. Network calls, face scans,
 * WeChat auth and photo picks finish later, so each of their callbacks keeps the original request
 * and answers it when the result arrives. Some flows chain together: verifyChallenge picks a face
 * or gateway challenge, the face challenge leads to handleEnsureFaceVerify, and a successful bind
 * there continues in handleChallengeRedirect. Fields keep the in-flight network requests and the
 * registered login callbacks, so a repeated call cancels or unregisters the previous one before
 * starting again.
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
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.internal.InternalDispatcher;
import com.dortefen.loginsdk.internal.EventCenter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.profile.PhotoPicker;
import com.dortefen.loginsdk.model.GatewayInfoBean;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.ProtocolBean;
import com.dortefen.loginsdk.model.TicketBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.network.ResponseParsers;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.NetworkCallback;
import com.dortefen.loginsdk.thirdapi.ThirdManager;
import com.dortefen.loginsdk.thirdapi.faceapi.FaceVerify;
import com.dortefen.loginsdk.thirdapi.faceapi.IFaceVerify;
import com.dortefen.loginsdk.thirdapi.qqauth.QQAuthClient;
import com.dortefen.loginsdk.thirdapi.weiboauth.WeiboSignInAuth;
import com.dortefen.loginsdk.thirdapi.wxauth.IWXAuth;
import com.dortefen.loginsdk.thirdapi.wxauth.WXAuth;
import com.dortefen.loginsdk.model.multitickets.MultiTicketsManager;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.NetworkHelper;
import com.dortefen.loginsdk.utils.NetworkUtils2;
import com.dortefen.loginsdk.utils.StringUtils2;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.webview.bridge.BridgeResponder;
import com.dortefen.loginsdk.webview.bridge.WNBridgeRequest;
import com.dortefen.loginsdk.webview.logic.BiometricHybridLogic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on inherited helpers that are not declared here: sendResponse, sendError,
 * sendResponseWithData, getActivity, isFinish, finishActivity, onLoading, onLoadFinished and
 * pageAction.
 */
public class JavaScriptInterface extends BridgeResponder {
	protected static final String TAG = "JavaScriptInterface";

	/**
	 * Used only by showUninstallWeiXinDialog, which runs when WeChat auth reports result code 4.
	 */
	private AlertBusiness mAlertBusiness;
	
	/**
	 * The four biometric bridge methods delegate to this object and pass this responder so it can
	 * answer the page; onDestroy drops the reference.
	 */
	private BiometricHybridLogic mBiometricLogic;

	/**
	 * Picks are launched through the static PhotoPicker.startPickActivity, but activity results
	 * with request code 104 are handed to this instance in onActivityResult.
	 */
	private PhotoPicker mPhotoPicker;

	/**
	 * Set by thirdBindOrUnBind and registered with LoginClient; both handleThirdResult overloads
	 * unregister it and clear it once the page has been answered.
	 */
	private SimpleLoginCallback mThirdBindOrUnBindCallback;

	/**
	 * The helpers are created here rather than on demand, so they are non-null from construction
	 * until onDestroy clears the biometric one.
	 */
	public JavaScriptInterface(WebView mWebView) {
		super(mWebView);
		mAlertBusiness = new AlertBusiness();
		mBiometricLogic = new BiometricHybridLogic();
		mPhotoPicker = new PhotoPicker();
	}

	/** Answers to the page through the base's send methods: a JSON result; code and message; code, message and data. */
	void callBackH5(WNBridgeRequest request, String result) {
		sendResponse(request, result);
	}

	void callBackH5(WNBridgeRequest request, int code, String msg) {
		sendError(request, code, msg);
	}

	void callBackH5(WNBridgeRequest request, int code, String msg, JSONObject data) {
		sendResponseWithData(request, code, msg, data);
	}

	/**
	 * Reports a finished face scan to the server through requestFaceVerify. faceVerify calls it
	 * for a success and for every failure code except cancel (1) and unsupported (3), so the
	 * server decides the outcome. A server reply is forwarded to the page unchanged; a network
	 * error answers -1 with codeToMessage(2).
	 */
	private void doEnsureFaceVerify(final WNBridgeRequest request, int faceResultCode, String orderId, String faceRequestType, final String ext) {
		RequestManager.requestFaceVerify(faceResultCode, orderId,faceRequestType,ext, new NetworkCallback<PassportCommonBean>() {
			@Override
			public void onError(Exception e) {
				LOGGER.d(TAG, "doEnsureFaceVerify error", e);
				callBackH5(request, -1, StringUtils2.codeToMessage(2));
			}

			@Override
			public void onSuccess(PassportCommonBean passportCommonBean) {
				LOGGER.d(TAG, "doEnsureFaceVerify success , " + passportCommonBean.getJsonResult());
				callBackH5(request, passportCommonBean.getJsonResult());
			}
		}).execute();
	}

	/**
	 * Opens the picker with the first flag true and the given imageSize. dialogType is 1 from
	 * doTakePhoto and 0 from doOpenAlbum. AvatarUploadCallback holds this responder, entranceId
	 * and the request so it can answer the page once a Uri arrives.
	 */
	private void doUpdateAvatar(int imageSize, int dialogType, String entranceId, WNBridgeRequest request) {
		PhotoPicker.startPickActivity(true, imageSize, dialogType, new AvatarUploadCallback(this, entranceId, request)::onUriResult);
	}

	/**
	 * 将 code,msg 转一下 加上nativecode
	 *
	 * @param msg
	 * @return
	 */
	private String generateResultStr(String msg) {
		// requestNetWork uses this for every failure found on the device side. For example,
		// generateResultStr("x") gives an object with code -1, msg "x" and nativecode -888.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("code", -1);
			jsonObject.put("msg", msg);
			jsonObject.put("nativecode", -888);
		} catch (JSONException e) {
			e.printStackTrace();
			LOGGER.d(TAG, "generateResultStr encode jsonObject error",e);
		}
		return jsonObject.toString();
	}

	/**
	 * Reads mobile, warnkey and username, then starts the UserCenter jump. The listener is
	 * registered before jumpToOtherFragment runs, so it is in place when the jump reports back.
	 * The five deprecated entry points share this method and differ only in the challengeCallback
	 * string.
	 */
	private void handleChallenge(final WNBridgeRequest request, String challengeCallback) {
		String phoneNum = request.getStringParams("mobile");
		String openid = request.getStringParams("warnkey");
		String operaterId = request.getStringParams("username");
		UserCenter.getUserInstance().registLoginRequestListener(new UserCenter.DoRequestListener() {
			private void handleResult(PassportCommonBean passportCommonbean) {
				// When the page is already finished, this returns before both the reply and the
				// cancel below.
				if (isFinish()) {
					return;
				}
				if (passportCommonbean != null) {
					callBackH5(request, passportCommonbean.getJsonResult());
				} else {
					// A null bean only comes from doRequestWithException; it is answered with code
					// -1 and a fixed message.
					callBackH5(request, -1, "失败");
				}
				// Cancels this listener after its first result, so later login results are not
				// routed to an already-answered request.
				UserCenter.getUserInstance().cancelDoRequestListener(this, "login");
			}

			@Override
			public void doRequestSuccess(PassportCommonBean passportCommonbean) {
				LOGGER.d(TAG, "handleChallenge.doRequestSuccess");
				handleResult(passportCommonbean);
			}

			@Override
			public void doRequestWrong(PassportCommonBean passportCommonbean) {
				LOGGER.d(TAG, "handleChallenge.doRequestWrong");
				handleResult(passportCommonbean);
			}

			@Override
			public void doRequestWithException(Exception e) {
				LOGGER.d(TAG, "handleChallenge.doRequestWithException");
				handleResult(null);
			}
		});
		UserCenter.getUserInstance().jumpToOtherFragment(phoneNum, "", "", challengeCallback, openid, "", "", operaterId);
	}

	/**
	 * Holds the latest redirect request; a new call cancels the previous one before replacing it.
	 */
	private WuBaRequest challengeRedirectRequest;
	/**
	 * Sends a GET to directUrl with sendSecureGetB. On a server reply, the bean's JSON always goes
	 * to the page, and only a successful bean is also reported to UserCenter as a finished jump; a
	 * failed one shows its message as a toast. On a network error it shows the local HTTP error
	 * text and answers -1 with it.
	 */
	final void handleChallengeRedirect(final WNBridgeRequest request, String directUrl) {
		// When the page is gone, no request is sent and the page gets no reply.
		if (isFinish()) {
			LOGGER.e(TAG, "Activity is recycled");
			return;
		}
		if (challengeRedirectRequest != null) {
			challengeRedirectRequest.cancel();
		}
		challengeRedirectRequest = RequestManager.sendSecureGetB(directUrl, new NetworkCallback<PassportCommonBean>() {
			@Override
			public void onSuccess(PassportCommonBean passportCommonbean) {
				// Ends the loading state begun in handleEnsureFaceVerify; both callbacks do this
				// before any toast or reply.
				onLoadFinished();
				if (passportCommonbean.isSucc()) {
					UserCenter.getUserInstance().setJumpToOtherSuccess(passportCommonbean);
				} else {
					String errorStr = passportCommonbean.getMsg();
					LOGGER.d(TAG, errorStr);
					ToastUtils.showToast(errorStr);
				}
				callBackH5(request,passportCommonbean.getJsonResult());
			}

			@Override
			public void onError(Exception e) {
				LOGGER.d(TAG, e != null ? e.getMessage() : "");
				onLoadFinished();
				String errorMsg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_HTTP_ERROR);
				ToastUtils.showToast(errorMsg);
				callBackH5(request,-1,errorMsg);
			}
		}).execute();

	}

	/**
	 * Holds the latest bind request; a repeated call cancels the earlier one first.
	 */
	private WuBaRequest ensureFaceVerifyRequest;
	/**
	 * Sends the face result to the server through RequestManager.bindAccount, with sessionid, ext,
	 * verifyType and challengeToken from the page. A successful bean continues in
	 * handleChallengeRedirect using the bean's direct URL. A failed bean or a network error goes
	 * to handleResult, which ends loading, shows a toast and answers -1.
	 */
	private void handleEnsureFaceVerify(final WNBridgeRequest request, String appId, String orderId) {
		String sessionId = request.getStringParams("sessionid");
		String ext = request.getStringParams("ext");
		String verifyType = request.getStringParams("verifyType");
		String challengeToken = request.getStringParams("challengeToken");
		// Starts the loading state. Every path ends it: either handleResult here or the callbacks
		// in handleChallengeRedirect.
		onLoading();
		if (ensureFaceVerifyRequest != null) {
			ensureFaceVerifyRequest.cancel();
		}
		ensureFaceVerifyRequest = RequestManager.bindAccount(appId,verifyType ,orderId, ext ,sessionId,challengeToken, new NetworkCallback<PassportCommonBean>() {
			@Override
			public void onSuccess(PassportCommonBean passportCommonBean) {
				if (passportCommonBean.isSucc()) {
					handleChallengeRedirect(request, passportCommonBean.getDirectUrl());
				} else {
					handleResult(passportCommonBean);
				}
			}

			@Override
			public void onError(Exception e) {
				handleResult(null);
			}

			private void handleResult(PassportCommonBean passportCommonBean) {
				// Picks the error text: the server msg if it is non-empty, otherwise the local
				// gateway-verify-failed message. For example, onError passes null, errMsg becomes
				// "", it is replaced by the local text, and that text is shown and sent with code
				// -1.
				String  errMsg = passportCommonBean != null ? passportCommonBean.getMsg() : "";
				if (TextUtils.isEmpty(errMsg)) {
					errMsg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_GATEWAY_VERIFY_FAILED);
				}
				LOGGER.d(TAG, errMsg);
				onLoadFinished();
				ToastUtils.showToast(errMsg);
				callBackH5(request,-1, errMsg);
			}
		}).execute();
	}

	/**
	 * Starts a face scan for a verifyType challenge, using sessionid as orderId and verifyType as
	 * faceType.
	 */
	private void handleFaceChallengeStrategy(final WNBridgeRequest request) {
		// Offline: a toast is shown and the page receives no reply. A finished page also returns
		// with no reply.
		if (!NetworkUtils2.isNetworkAvailable()) {
			ToastUtils.showToastById(R.string.net_unavailable_exception_msg);
			return;
		}
		if (isFinish()) {
			return;
		}
		String orderId = request.getStringParams("sessionid");
		String faceRequestType = request.getStringParams("verifyType");
		Bundle extra = new Bundle();
		extra.putString("orderId", orderId);
		extra.putString("faceType", faceRequestType);
		/**跳转到人脸验证*/
		final FaceVerify faceVerify = new FaceVerify();
		// Result 0 and any code other than 1 or 3 pass faceResultCode, as a string, to
		// handleEnsureFaceVerify for the server to judge. Result 1 answers a cancel message.
		// Result 3 answers an unsupported message and also shows a toast.
		new FaceVerify().start(extra, new IFaceVerify.CallBack() {
			@Override
			public void onResult(int resultCode, int faceResultCode) {
				// 验证通过返回值为0
                if (resultCode == 0) {
					//将faceResultCode给后台
					handleEnsureFaceVerify(request, faceVerify.getFaceAppId(), String.valueOf(faceResultCode));
					LOGGER.d(TAG, "人脸挑战成功");
                } else if (resultCode == 1) {
					callBackH5(request,-1, StringUtils2.codeToMessage(1));
					LOGGER.d(TAG, "人脸挑战取消");
				} else if (resultCode == 3) {
					callBackH5(request,-1, StringUtils2.codeToMessage(3));
					ToastUtils.showToast("暂不支持，请选择其他认证方式");
					LOGGER.d(TAG, "不支持人脸挑战");
				} else {
					//将faceResultCode给后台
					handleEnsureFaceVerify(request, faceVerify.getFaceAppId(), String.valueOf(faceResultCode));
					LOGGER.d(TAG, "人脸挑战失败" + faceResultCode);
				}
            }
        });
	}

	WuBaRequest gatewayChallengeRequest;
	/**
	 * Offline: a toast is shown and there is no reply. Otherwise loading starts, and the device's
	 * operator type is converted by NetworkHelper into simtype. GatewayChallengeCallback receives
	 * this responder, challengeToken, simtype and the request, and handles the gateway result.
	 */
	private void handleGatewayChallengeStrategy(final WNBridgeRequest request) {
		//无网络时校验网络环境
		if (!NetworkUtils2.isNetworkAvailable()) {
			ToastUtils.showToastById(R.string.net_unavailable_exception_msg);
			return;
		}
		String challengeToken = request.getStringParams("challengeToken");
		onLoading();
		int simtype = NetworkUtils2.getOperatorType(LoginSettings.appContext);
		simtype = NetworkHelper.Companion.operatorCodeConverter(simtype);
		LoginClient.fetchGatewayInfo(new GatewayChallengeCallback(this, challengeToken, simtype, request));
	}

	/**
	 * 开放接口 loadWebView  参数有 type = 0,1,2.
	 * <li>= unionTrans 跳转到 WebView<li/>
	 * <li>= userTrans  跳转页面，结果回调给 H5<li/>
	 * <li>= outBrowser  外跳到系统浏览器<li/>
	 *
	 * @param request
	 */
	@JavascriptInterface
	public void loadWebUrl(final WNBridgeRequest request) {
		// An empty or missing url ends the call without any reply to the page.
		String url = request.getStringParams("url");
		if (TextUtils.isEmpty(url)) {
			//url is null
			LOGGER.d(TAG, "url is null");
			return;
		}
		// type = 1 userTrans
		if (request.getIntParams("type") == 1) {
			UserCommonWebActivity.startWebActivity(getActivity(), "", url, "get_real_url", EventCenter.addEventAndGetToken(new ILoginCallback<String>() {
				@Override
				public void onResult(String jsonResult) {
					callBackH5(request, jsonResult);
				}
			}));
		} else if (request.getIntParams("type") == 2) { // 外跳到系统浏览器
			// Type 2 opens the url with ACTION_VIEW. The start comes from the application context,
			// which Android only allows with FLAG_ACTIVITY_NEW_TASK. Any failure, such as no app
			// able to handle the url, is swallowed, and the page gets no reply.
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri contentUrl = Uri.parse(url);
				intent.setData(contentUrl);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				LoginSettings.appContext.getApplicationContext().startActivity(intent);
			} catch (Exception e) {
			}
		} else { // type = 0 unionTrans
			// Any type value other than 1 or 2 opens the url in CommonWebActivity.
			CommonWebActivity.launch(getActivity(), url);
		}
	}

	@JavascriptInterface
	@Deprecated
	public void doRequest(WNBridgeRequest request) {
		// Same path as hybridRequest, but isHybridRequest is false, so requestNetWork builds the
		// request with sendPassportRequest instead of sendPassportRequestWithSource.
		requestNetWork(request, false);
	}

	/**
	 * hybrid request , req, and res  must encrypt
	 *
	 * @param request
	 */
	@JavascriptInterface
	public void hybridRequest(WNBridgeRequest request) {
		requestNetWork(request, true);
	}


	/**
	 * 请求网络数据通用的方法
	 *
	 * @param request
	 * @param isHybridRequest 标记是否是hybrid
	 */
	private void requestNetWork(final WNBridgeRequest request, boolean isHybridRequest) {
		LOGGER.d(TAG, "request start , " + request.toString());
		// Uses the activity context first and falls back to the application context. Only when
		// both are null does it answer with the client-params error.
		Context context = getActivity();
		if (context == null) {
			context = LoginSettings.appContext;
		}
		if (context == null) {
			LOGGER.d(TAG, "requestNetWork ,context is null ");
			callBackH5(request, generateResultStr(ErrorCode.getErrorMsg(ErrorCode.EC_CLIENT_PARAMS)));
			return;
		}
		//无网络时校验网络环境
		if (!NetworkUtils2.isNetworkAvailable()) {
			LOGGER.d(TAG, "request net work error , " + request.toString());
			callBackH5(request, generateResultStr(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_NET_UNAVAILABLE)));
			return;
		}
		// A server reply is forwarded as raw JSON, so the page sees the server's own code. Only a
		// transport error gets the local HTTP-error body with nativecode.
		NetworkCallback<PassportCommonBean> networkCallback = new NetworkCallback<PassportCommonBean>() {
			@Override
			public void onSuccess(PassportCommonBean passportCommonBean) {
				LOGGER.d(TAG, "request success , " + passportCommonBean.getJsonResult());
				callBackH5(request, passportCommonBean.getJsonResult());
			}

			@Override
			public void onError(Exception e) {
				LOGGER.d(TAG, "request exception",e);
				callBackH5(request, generateResultStr(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_HTTP_ERROR)));
			}
		};
		try {
			// The url, the method and three JSON groups are passed as given to RequestManager. Any
			// exception while reading them or building the request is answered with the
			// client-params error instead of a network call.
			String url = request.getStringParams("url");
			JSONObject encryptParams = request.getJsonParams("cipherdata_encrypt");
			JSONObject cipherDataParams = request.getJsonParams("cipherdata_unencrypt");
			JSONObject clearData = request.getJsonParams("cleardata");
			String method = request.getStringParams("method");
			WuBaRequest wuBaRequest;
			// isHybridRequest chooses the builder: hybridRequest passes true, and the deprecated
			// doRequest passes false.
			if (isHybridRequest) {
				wuBaRequest = RequestManager.sendPassportRequestWithSource(url,method, encryptParams, cipherDataParams, clearData, networkCallback);
			} else {
				wuBaRequest = RequestManager.sendPassportRequest(url,method, encryptParams, cipherDataParams, clearData, networkCallback);
			}
			wuBaRequest.execute();
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.d(TAG, "request exception",e);
			callBackH5(request, generateResultStr(ErrorCode.getErrorMsg(ErrorCode.EC_CLIENT_PARAMS)));
		}
	}

	@JavascriptInterface
	public void logout(WNBridgeRequest request) {
		// Logs the account out and sends no reply to the page.
		LoginClient.logoutAccount();
	}
	
	/**
	 * 服务端发起登录，H5触发流程
	 * callPhoneLogin
	 */

	private SimpleLoginCallback loginCallback;
	/**
	 * Unregisters the earlier loginCallback first, so at most one callback from this method is
	 * registered. The new one is registered before the dispatch below so it is in place when the
	 * result arrives. When neither context exists, it returns after registering, with no dispatch
	 * and no reply.
	 */
	@JavascriptInterface
	public void callPhoneLogin(final WNBridgeRequest request) {
		if (loginCallback != null) {
			LoginClient.unregister(loginCallback);
		}
		loginCallback = new SimpleLoginCallback() {
			@Override
			public void onLogin58Finished(boolean success, String errorMsg, LoginSDKBean userBean) {
				// Answers only for request type 21, the operate dispatched below. Results of other
				// types get no reply, but the callback still unregisters itself after the first
				// onLogin58Finished.
				if (userBean != null && userBean.getRequestType() == 21) {
					callBackH5(request, success ? 0 : -1, errorMsg);
				}
				LoginClient.unregister(this);
			}
		};
		LoginClient.register(loginCallback);
		Context activity = getActivity();
		if (activity == null) {
			activity = LoginSettings.appContext;
		}
		if (activity == null) {
			return;
		}
        // Dispatches operate 21 with the page's phone number; registration and the account-login
        // switch are both turned off.
        Dispatcher2.dispatch(activity, new Request.Builder()
                .setOperate(21)
                .setPhoneNumber(request.getStringParams("phone"))
                .setRegistEnable(false)
                .setAccountLoginSwitchEnable(false)
                .create());
	}

	/**
	 * 保存 H5 下发的 ticket
	 */
	@JavascriptInterface
	public void setTickets(final WNBridgeRequest request) {
		// An empty ticket list is ignored. No reply is sent either way.
		ArrayList<TicketBean> tickets = request.getTickets();
		if (tickets.size() != 0) {
			MultiTicketsManager.getInstance().updateTickets(tickets);
		}
	}

	/**
	 * challenge webView page, 最后成功或者失败操作
	 *
	 * @param request
	 */
	@JavascriptInterface
	public void pageClose(WNBridgeRequest request) {
		// Tells the internal listener with code -1 and success false, then finishes the activity;
		// the page gets no reply.
		InternalDispatcher.notifyCallback(-1, false, "web页面关闭", null);
		finishActivity();
	}

	/**
	 * 页面事件通知：清理数据、关闭页面
	 *
	 * @param request
	 */
	@JavascriptInterface
	public void eventNotify(WNBridgeRequest request) {
		String closePage = request.getStringParams("closePage");
		String clearData = request.getStringParams("clearData");
		// Each flag is read on its own and matches "1" without regard to case. When both are set,
		// the listener gets -12 and then -1 before the activity finishes.
		if ("1".equalsIgnoreCase(clearData)) {
			InternalDispatcher.notifyCallback(-12,true,"web请求清理数据",null);
		}
		if ("1".equalsIgnoreCase(closePage)) {
			InternalDispatcher.notifyCallback(-1, true, "web页面关闭", null);
			finishActivity();
		}
	}

	/**
	 * 解禁挑战页完成操作
	 * @param request
	 */
	@JavascriptInterface
	public void challengeFinished(final WNBridgeRequest request) {
		// A new ChallengeFinishBusiness holding this responder is created for each call.
		new ChallengeFinishBusiness(this).handleChallengeFinish(request);
	}

	/**
	 * passportSafeGuard     Deprecated
	 *
	 * @param request
	 */
	@Deprecated
	@JavascriptInterface
	public void passportSafeGuard(WNBridgeRequest request) {
		// The five deprecated methods below differ only in the challengeCallback string they hand
		// to handleChallenge.
		handleChallenge(request, "PassportSafeGuard");
	}

	/**
	 * resetPwd     Deprecated
	 *
	 * @param request
	 */
	@Deprecated
	@JavascriptInterface
	public void resetPwd(WNBridgeRequest request) {
		handleChallenge(request, "ResetPWD");
	}

	/**
	 * ressurePwd     Deprecated
	 *
	 * @param request
	 */
	@JavascriptInterface
	@Deprecated
	public void ressurePwd(WNBridgeRequest request) {
		handleChallenge(request, "ressure_password");
	}

	/**
	 * phoneBind     Deprecated
	 *
	 * @param request
	 */
	@JavascriptInterface
	@Deprecated
	public void phoneBind(WNBridgeRequest request) {
		handleChallenge(request, "PhoneBind");
	}

	/**
	 * 服务端更换手机     Deprecated
	 *
	 * @param request
	 */
	@JavascriptInterface
	@Deprecated
	public void telVerify(WNBridgeRequest request) {
		handleChallenge(request, "TelVerify");
	}

	/**
	 * 开放接口 指定从哪里跳转到不同的登录页面
	 *
	 * @param request
	 */
	@JavascriptInterface
	@Deprecated
	public void pageTrans(WNBridgeRequest request) {
		// 1. 参数解析
		String url = request.getStringParams("url");
		// title may be missing. Only an empty url stops the dispatch, and no reply is sent in
		// either case.
		String title = request.getStringParams("title");
		if (TextUtils.isEmpty(url)) {
			//url is null
			LOGGER.d(TAG, "url is null , " + request.toString());
			return;
		}
		Request.Builder builder = new Request.Builder()
				.setOperate(22)
				.setJumpLoginUrl(url)
				.setJumpLoginTitle(title);
		// Dispatches operate 22 with the url and title. Unlike callPhoneLogin, there is no
		// fallback to the application context here.
		Dispatcher2.dispatch(getActivity(), builder.create());
	}

	@JavascriptInterface
	public void getVersion(WNBridgeRequest request) {
		// Replies code 0 with a fixed message; no version value is included.
		callBackH5(request, 0, "成功");
	}

	@JavascriptInterface
	public void isSupportJsHybrid(WNBridgeRequest request) {
		// Lets the page check that the bridge is injected, with a fixed code 0 reply.
		callBackH5(request, 0, "js inject ok");
	}

	@JavascriptInterface
	public void authFinished(final WNBridgeRequest request) {

		// Parses passportdata. None of the branches below sends a bridge reply; outcomes go to
		// EventCenter, InternalDispatcher, toasts or ticketError.
		String url = request.getStringParams("passportdata");
		int authType = request.getIntParams("authType");
		PassportCommonBean passportCommonBean;
		try {
			passportCommonBean = ResponseParsers.parsePassportCommon(url);
			// With authType 1, a parsed bean is dispatched to the hosting UserCommonWebActivity's
			// business token and that page is finished. Under any other activity nothing happens,
			// and a null bean only shows a toast.
			if (authType == 1) {
				if (passportCommonBean != null) {
					if ( getActivity() instanceof UserCommonWebActivity){
						EventCenter.dispatchEvent(((UserCommonWebActivity) getActivity()).getBusinessToken(), passportCommonBean);
						finishActivity();
					}
				} else {
					ToastUtils.showToast("数据异常");
				}
			} else if (passportCommonBean != null) {
				if (passportCommonBean.isSucc()) {
					// A successful bean needs a non-empty account list: the accounts are stored,
					// code -16 is reported as success and the page finishes. Without accounts it
					// goes to ticketError.
					if (passportCommonBean.getAccounts() != null && passportCommonBean.getAccounts().size() > 0) {
						MultiTicketsManager.getInstance().updateAccounts(passportCommonBean.getActionBean());
						LOGGER.d(TAG, "onFinishedInMainThread InternalDispatcher.CODE_AUTH_FINISHED call");
						String tips = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AUTH_SUCCESS);
						InternalDispatcher.notifyCallback(-16, true,tips, passportCommonBean);
						finishActivity();
					} else {
						LOGGER.d(TAG, "onFinishedInMainThread:getAccounts is null or size < 0");
						ticketError();
					}
				} else {
					// A failed bean shows the server message as a toast and reports -16 with
					// success false; the activity stays open.
					ToastUtils.showToast(passportCommonBean.getMsg());
					String tips = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AUTH_SUCCESS);
					InternalDispatcher.notifyCallback(-16, false, tips, passportCommonBean);
				}
			} else {
				ticketError();
			}
		} catch (Exception e) {
            e.printStackTrace();
			// A parse exception, like a null bean outside authType 1, ends in ticketError.
			ticketError();
		}
	}

	/**
	 * 开放接口，获取当前手机所有三方应用的状态
	 *
	 * @param request
	 */
	@JavascriptInterface
	public void getThirdState(WNBridgeRequest request) {
		LOGGER.d(TAG, "getThirdState");
		try {
			// Reply shape: code 0 and msg, plus data.third_state with six 0/1 flags, for installed
			// apps and ready functions of WeChat, QQ and Weibo, and data.third_appId.
			JSONObject json = new JSONObject();
			json.put("code", 0);
			json.put("msg", "成功");

			JSONObject data = new JSONObject();
			JSONObject stateJson = new JSONObject();
			stateJson.put("is_wx_install", WXAuth.checkInsert() ? 1 : 0);
			stateJson.put("is_qq_install", QQAuthClient.isQQInstalled() ? 1 : 0);
			stateJson.put("is_wb_install", WeiboSignInAuth.isWeiboInstalled() ? 1 : 0);
			stateJson.put("is_wx_func_ready", WXAuth.isInject() ? 1 : 0);
			stateJson.put("is_qq_func_ready", QQAuthClient.isInject() ? 1 : 0);
			stateJson.put("is_wb_func_ready", WeiboSignInAuth.isInject() ? 1 : 0);

			data.put("third_state", stateJson);

			//获取三方应用的appid信息
            JSONObject appidJson = new JSONObject();
            String wxAppId = WXAuth.getOpenId();
            // Each app id is added only when non-empty, so the page must treat absent keys as
            // unavailable.
            if (!TextUtils.isEmpty(wxAppId)) {
                appidJson.put("wx_appId", wxAppId);
            }

            String qqAppId = QQAuthClient.getAppId();
            if (!TextUtils.isEmpty(qqAppId)) {
                appidJson.put("qq_appId", qqAppId);
            }

            String weiboAppId = WeiboSignInAuth.getAppId();
            if (!TextUtils.isEmpty(weiboAppId)) {
                appidJson.put("weibo_appId", weiboAppId);
            }

            FaceVerify faceVerify = new FaceVerify();
            String faceAppId = faceVerify.getFaceAppId();
            String pId = faceVerify.getPId();
            // certify_appId and certify_pid are added together, and only when both are non-empty.
            if (!TextUtils.isEmpty(faceAppId) && !TextUtils.isEmpty(pId)) {
                appidJson.put("certify_appId", faceAppId);
                appidJson.put("certify_pid", pId);
            }

			data.put("third_appId", appidJson);

			json.put("data", data);
			LOGGER.d(TAG, json.toString());
			callBackH5(request, json.toString());
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while building the reply drops the whole object and answers -1.
			callBackH5(request, -1, "获取第三方应用状态失败");
			LOGGER.d(TAG, "getThirdState error", e);

		}
	}

	/**
	 * 开放接口,唤起微信授权
	 *
	 * @param request
	 */
	@JavascriptInterface
	public void doWeiXinAuth(final WNBridgeRequest request) {
		LOGGER.d(TAG, "doWeixinAuth");
		WXAuth.auth("login", new IWXAuth.Callback() {
			@Override
			public void onResult(int resultCode, String authCode, String state) {
				LOGGER.d(TAG, "doWeiXinAuth.onResult#resultCode" + resultCode + ",state" + state);
				// Result code 4 only shows the install dialog; the page never gets a reply for
				// this case.
				if (resultCode == 4) {
					showUninstallWeiXinDialog();
				} else {
					JSONObject resultJson = new JSONObject();
					JSONObject resultCodeJson = new JSONObject();
					JSONObject dataJson = new JSONObject();
					try {
						// msg is always codeToMessage(resultCode). Only code 0 adds
						// data.wx_auth_data holding the auth code and app id; every other code
						// answers code -1 with no data.
						resultJson.put("msg", StringUtils2.codeToMessage(resultCode));
						if (resultCode == 0) {
							LOGGER.d(TAG, "ResultCode == OK");
							//成功
							dataJson.put("wxAuthCode", authCode);
							dataJson.put("appId", WXAuth.getOpenId());
							resultCodeJson.put("wx_auth_data", dataJson);

							resultJson.put("code", 0);
							resultJson.put("data", resultCodeJson);
						} else {
							//失败
							resultJson.put("code", -1);
						}
						callBackH5(request, resultJson.toString());
						LOGGER.d(TAG, resultJson.toString());
					} catch (Exception e) {
						e.printStackTrace();
						callBackH5(request, -1, StringUtils2.codeToMessage(resultCode));
						LOGGER.d(TAG, "Exception Occur！", e);
					}
				}
			}
		});
	}

	/**
	 * 开放接口,调用人脸验证功能
	 *
	 * @param request
	 */
	@JavascriptInterface
	public void doFaceVerify(final WNBridgeRequest request) {
		// Unlike faceVerify, this method does not report the scan result to the server. The page
		// gets code 0 with data.certify_data.appId on success, or -1 otherwise.
		Bundle extra = new Bundle();
		extra.putString("orderId", request.getStringParams("sessionid"));
		extra.putString("ext", request.getStringParams("ext"));
		extra.putString("faceType", request.getStringParams("facetype"));
		try {
			new FaceVerify().start(extra, new IFaceVerify.CallBack() {
				@Override
				public void onResult(int resultCode, int faceResultCode) {
					LOGGER.d(TAG, "resultCode " + resultCode + "verifyCode" + faceResultCode);
					JSONObject resultJson = new JSONObject();
					JSONObject resultCodeJson = new JSONObject();
					JSONObject dataJson = new JSONObject();
					try {
						resultJson.put("msg", StringUtils2.codeToMessage(resultCode));
						if (resultCode == 0) {
							LOGGER.d(TAG, "resultCode is OK");
							dataJson.put("appId", new FaceVerify().getFaceAppId());
							resultCodeJson.put("certify_data", dataJson);
							resultJson.put("code", 0);
							resultJson.put("data", resultCodeJson);
						} else {
							resultJson.put("code", -1);
						}
						callBackH5(request, resultJson.toString());
						LOGGER.d(TAG, resultJson.toString());
					} catch (Exception e) {
						e.printStackTrace();
						callBackH5(request, -1, StringUtils2.codeToMessage(resultCode));
						LOGGER.d(TAG, "Exception Occur！", e);
					}
				}
			});
		} catch (Exception e) {
			// If starting the scan throws, the page gets -1 with a fixed message.
			e.printStackTrace();
			callBackH5(request, -1, "人脸认证异常");
			LOGGER.d(TAG, e.toString());
		}

	}

	/**
	 * 开放接口,检查是否需要进入网关验证
	 *
	 * @param request
	 */
	@JavascriptInterface
	public void doGatewayVerify(final WNBridgeRequest request) {
		LOGGER.d(TAG, "doGatewayVerify");

		// simtype is worked out once on the device, before the asynchronous fetch, and the
		// callback closes over it.
		int operatorType = NetworkUtils2.getOperatorType(LoginSettings.appContext);
		final int simtype = NetworkHelper.Companion.operatorCodeConverter(operatorType);
		LOGGER.d(TAG, "本地API获取到的运营商数据是：" + simtype);

		LoginClient.fetchGatewayInfo(new LoginClient.IGatewayCallBack() {
			@Override
			public void onGatewayCallBack(GatewayInfoBean gatewayInfo) {
				JSONObject resultJson = new JSONObject();
				LOGGER.d(TAG, "Gateway Json:" + gatewayInfo.getGatewayJson());
				try {
					// code and msg are always copied from the gateway info. data is added only
					// when code is 0 and the gateway JSON exists.
					resultJson.put("code", gatewayInfo.getCode());
					resultJson.put("msg", gatewayInfo.getMsg());
					if (gatewayInfo.getCode() == 0 && gatewayInfo.getGatewayJson() != null) {
						JSONObject resultCodeJson = new JSONObject();
						// appId is written into the gateway info's own JSON object, not a copy,
						// before that object is embedded as gateway_data.
						gatewayInfo.getGatewayJson().put("appId", LoginSettings.APP_ID);
						resultCodeJson.put("gateway_data", gatewayInfo.getGatewayJson());
						// simtype is sent as a string: a converted value of 2 becomes "2" under
						// phone_data.simtype.
						resultCodeJson.put("phone_data", new JSONObject().put("simtype", simtype + ""));
						resultJson.put("data", resultCodeJson);
					}
					LOGGER.d(TAG, resultJson.toString());
					callBackH5(request, resultJson.toString());
				} catch (Exception e) {
					e.printStackTrace();
					callBackH5(request, -1, "网关认证失败");
					LOGGER.d(TAG, "Exception Occur！", e);
				}
			}
		});

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 104 is handled; it goes to mPhotoPicker. Exceptions from handling it
		// are logged and swallowed.
		if (requestCode == 104) {
			if(mPhotoPicker != null){
				try{
					mPhotoPicker.handleActivityResult(resultCode, data);
				} catch (Exception e){
					LOGGER.d(TAG, "onActivityResult", e);
				}
			}
		}
	}

	/**
	 * 开放接口,开放拍照接口,如果需要用户调用JS_Bridge,则会调用onActivityResult获取用户上传的图片
	 *
	 * @param request
	 */
	@JavascriptInterface
	public void doTakePhoto(WNBridgeRequest request) {
		// diam sets the image size; dialog type 1 is passed.
		doUpdateAvatar(request.getIntParams("diam"), 1, request.getStringParams("entranceId"), request);
	}

	/**
	 * 开放接口,开放打开相册功能,如果需要用户调用JS_Bridge,则会调用onActivityResult获取用户上传的图片
	 *
	 * @param request
	 */
	@JavascriptInterface
	public void doOpenAlbum(WNBridgeRequest request) {
		// Same as doTakePhoto except that dialog type 0 is passed.
		doUpdateAvatar(request.getIntParams("diam"), 0, request.getStringParams("entranceId"), request);
	}

	/**
	 * 修改登录页面的title
	 *
	 * @param request*/
	@JavascriptInterface
	public void modifyPageProperty(WNBridgeRequest request) {
		// The title is applied only when the key is present, the value is non-null and pageAction
		// exists. No reply is sent.
		if (request.hasParams("title")) {
			String title = request.getStringParams("title");
			if (title != null) {
				if (null != pageAction) {
					pageAction.setActivityTitle(title);
				}
			}
		}
	}

	/**
	 * 纯图片上传wos
	 *
	 * @param request
	 */
	@JavascriptInterface
	public void uploadImageWos(final WNBridgeRequest request) {
		int selectType = request.getIntParams("selectType");
		String token = request.getStringParams("token");
		final String tokenApi = request.getStringParams("tokenApi");
		String bucket = request.getStringParams("bucket");
		String appId = request.getStringParams("appId");
		LOGGER.d(TAG, "uploadImageWos: selectType=" + selectType + "  tokenAPi=" + tokenApi + "   bucket=" + bucket + "   appId=" + appId);
		// The picker starts with the first flag false and size 0, and selectType is used as the
		// dialog type. UploadImageCallback holds the request and the upload parameters and answers
		// the page after a Uri arrives.
		PhotoPicker.startPickActivity(false, 0, selectType, new UploadImageCallback(
				this, request, appId, tokenApi, token, bucket)::onUriResult);
	}


	//扫码完毕
	@JavascriptInterface
	public void qrAuthLoginFinished(final WNBridgeRequest request) {

	}

	/**
	 * 微信同步
	 *
	 * @param request
	 */
	@JavascriptInterface
	public void doSynWechatInfo(final WNBridgeRequest request) {

	}

	/**
	 * 开放接口，按 verifyType 发起挑战验证
	 *
	 * @param request
	 */
	@JavascriptInterface
	public void verifyChallenge(final WNBridgeRequest request) {
		String verifyType = request.getStringParams("verifyType");
		// "6" starts the face challenge and "11" starts the gateway challenge. Any other
		// verifyType gets no reply.
		if (verifyType.equalsIgnoreCase("6")) {
			handleFaceChallengeStrategy(request);
		} else if (verifyType.equalsIgnoreCase("11")) {
			handleGatewayChallengeStrategy(request);
		}
	}

	/**
	 * 提示未安装微信，并引导下载
	 *
	 */
	private void showUninstallWeiXinDialog() {
		// The positive button opens the fixed web address with ACTION_VIEW from the application
		// context, using NEW_TASK; failures are only printed. The negative button and back do
		// nothing.
		if (mAlertBusiness != null) {
			mAlertBusiness.showDialog("提示", "您尚未安装微信，是否现在下载安装", "是", "否", new IDialogCallback() {
				@Override
				public void onPositiveBtnClick() {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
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
	 * Builds a bean whose code and msg both come from EC_LOCAL_TICKET_EXCEPTION, shows the msg as
	 * a toast and reports -16 with success false. authFinished uses it when accounts are missing,
	 * the bean is null or parsing throws.
	 */
	private void ticketError() {
		PassportCommonBean passportCommonBean = new PassportCommonBean();
		String tips = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_TICKET_EXCEPTION);
		ToastUtils.showToast(tips);
		passportCommonBean.setCode(ErrorCode.EC_LOCAL_TICKET_EXCEPTION);
		passportCommonBean.setMsg(tips);
		InternalDispatcher.notifyCallback(-16, false, tips, passportCommonBean);

	}

	private void handleThirdResult(WNBridgeRequest request, int code, String msg) {
		// The callback is unregistered and the field cleared before replying, so each third-party
		// call is answered once through this path.
		LoginClient.unregister(mThirdBindOrUnBindCallback);
		mThirdBindOrUnBindCallback = null;
		callBackH5(request, code, msg);
	}

	private void handleThirdResult(WNBridgeRequest request, String result) {
		LoginClient.unregister(mThirdBindOrUnBindCallback);
		mThirdBindOrUnBindCallback = null;
		callBackH5(request, result);
	}

	@JavascriptInterface
	public void thirdBindOrUnBind(WNBridgeRequest request) {
		// scene defaults to 0 and authScenes defaults to 1 when absent; both go into the Request
		// extra.
		int operate = request.getIntParams("operate");
		int thirdScene = 0;
		if (request.hasParams("scene")) {
			thirdScene = request.getIntParams("scene");
		}

		int thirdAuthScene = 1;
		if(request.hasParams("authScenes")){
			thirdAuthScene = request.getIntParams("authScenes");
		}

		Bundle extra = new Bundle();
		extra.putInt("third_scene", thirdScene);
		extra.putInt("third_auth_scene", thirdAuthScene);
		Request thirdRequest = new Request.Builder()
				.setOperate(operate)
				.setExtra(extra)
				.create();
		// A non-empty server data string on the bound bean is forwarded raw. Otherwise the page
		// gets 0 or -1 with errorMsg; unbinding always uses code and message.
		mThirdBindOrUnBindCallback = new SimpleLoginCallback() {

			@Override
			public void onSocialAccountBound(boolean success, final String errorMsg, LoginSDKBean userBean) {
				String serverResult = null;
				if(userBean != null && !TextUtils.isEmpty(userBean.getServerData())){
					serverResult = userBean.getServerData();
					LOGGER.d(TAG,"onSocialAccountBound:server data:" + serverResult);
				}
				if(!TextUtils.isEmpty(serverResult)){
					handleThirdResult(request, serverResult);
				}else{
					handleThirdResult(request, success? 0 : -1, errorMsg);
				}
			}

			@Override
			public void onUnbindThird(boolean success, final String errorMsg, LoginSDKBean userBean) {
				handleThirdResult(request, success ? 0 : -1, errorMsg);
			}

		};
		// The callback is registered before ThirdManager is called so it is ready when the result
		// arrives.
		LoginClient.register(mThirdBindOrUnBindCallback);
		if (operate == 9
				|| operate == 10
				|| operate == 6) {
			ThirdManager.getInstance().handleThirdRequest(thirdRequest, null);
		} else if (operate == 27
				|| operate == 26
				|| operate == 32) {
			ThirdManager.getInstance().thirdUnbind(thirdRequest);
		} else {
			// For an operate that is not listed, for example 5, the page gets -1 with a text
			// ending "operate = 5", and the callback just registered is removed again.
			handleThirdResult(request, -1, "不支持当前协议 operate = " + operate);
		}
	}

	/**
	 * 找回密码
	 *
	 * @param request
	 */
	@JavascriptInterface
	public void doRetrievePwd(WNBridgeRequest request) {
		Request.Builder builder = new Request.Builder()
				.setOperate(20);
		// Starts password retrieval with operate 20 and request code 304; no reply is sent.
		PhoneRetrievePasswordActivity.launchForResult(getActivity(), 304, builder.create());
	}

	@JavascriptInterface
	public void unlockFinished(final WNBridgeRequest request) {
		// Non-empty tickets are saved and also wrapped in a code-0 bean, with uid when present.
		// The bean is reported to UserCenter as a finished jump, then the page closes. An empty
		// list only shows the ticket-error toast.
		ArrayList<TicketBean> tickets = request.getTickets();
		if (tickets.size() != 0) {
			MultiTicketsManager.getInstance().updateTickets(tickets);
			PassportCommonBean passportCommonbean = new PassportCommonBean();
			passportCommonbean.setTicketArray(tickets);
			if (request.hasParams("uid")) {
				passportCommonbean.setUserId(request.getStringParams("uid"));
			}
			passportCommonbean.setCode(0);
			passportCommonbean.setMsg("登录成功");
			UserCenter.getUserInstance().setJumpToOtherSuccess(passportCommonbean);
			finishActivity();
		} else {
			ToastUtils.showToast(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_TICKET_EXCEPTION));
		}
	}

	/**
	 * 注\删销账号通知
	 *
	 * @param  request
	 */
	@JavascriptInterface
	public void offAccount(WNBridgeRequest request) {
		// isSuccess defaults to false when missing. scene 0 is reported under OPERATE_OFF_ACCOUNT,
		// and any other value under 32.
		boolean isSuccess = request.getBooleanParams("isSuccess", false);
		String userId = request.getStringParams("userId");
		int operate = request.getIntParams("scene");
		if (isSuccess) {
			LOGGER.d(TAG, "注销账号成功，:" + request.toString());
			UserCenter.getUserInstance().offAccount(userId);
			// On success the user is cleared and the activity finished before listeners are
			// notified. The failure branch leaves the activity open.
			finishActivity();
			PassportCommonBean bean = new PassportCommonBean();
			bean.setCode(0);
			if (operate == 0) {
				bean.setMsg("注销账号");
				Dispatcher2.notifyCallback(Dispatcher2.OPERATE_OFF_ACCOUNT, true,
						bean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(bean, null));
			} else {
				bean.setMsg("删除数据");
				Dispatcher2.notifyCallback(32, true,
						bean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(bean, null));
			}
		} else {
			LOGGER.d(TAG, "注销账号失败，:" + request.toString());
			PassportCommonBean bean = new PassportCommonBean();
			bean.setCode(ErrorCode.EC_LOCAL_OFF_ACCOUNT_FAILED);
			if (operate == 0) {
				bean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_OFF_ACCOUNT_FAILED));
				Dispatcher2.notifyCallback(Dispatcher2.OPERATE_OFF_ACCOUNT, false,
						bean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(bean, null));
			} else {
				bean.setMsg("删除数据失败");
				Dispatcher2.notifyCallback(32, false,
						bean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(bean, null));
			}
		}
	}

	@JavascriptInterface
	public void callBackAndFinish(final WNBridgeRequest request) {
		// Only under UserCommonWebActivity is the raw callbackData string dispatched to that
		// page's business token and the page closed. Otherwise the call does nothing.
		if(getActivity() instanceof UserCommonWebActivity){
			String callbackData = request.getStringParams("callbackData");
			EventCenter.dispatchEvent(((UserCommonWebActivity) getActivity()).getBusinessToken(), callbackData);
			finishActivity();
		}
	}

	@JavascriptInterface
	public void businessFinish(final WNBridgeRequest request) {
		// 页面已回收则不处理
		if (isFinish()) {
			return;
		}
		// status, type and phone are passed unchanged to H5BusinessFinishCallBack, which runs the
		// next step of the login flow. No reply is sent.
		String resultCode = request.getStringParams("status");
		String type = request.getStringParams("type");
		String phone = request.getStringParams("phone");
		//执行登录业务的后续流程
		H5BusinessFinishCallBack task = new H5BusinessFinishCallBack(
				getActivity(),
				type, // 登录方式
				resultCode, // 状态码
				phone
		);
		task.dispatchResult();
	}

	@JavascriptInterface
	public void getPrivacyProtocol(final WNBridgeRequest request){
		try {
			// Each ProtocolBean becomes an object with protocolName and protocolLink. An empty
			// list still answers code 0 with an empty array; a null list throws inside the loop
			// and ends in the -1 reply.
			List<ProtocolBean> protocolList = LoginSettings.protocolBeans;
			JSONArray jsonArray = new JSONArray();
			for(ProtocolBean item : protocolList){
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("protocolName",item.protocolName);
				jsonObject.put("protocolLink",item.protocolLink);
				jsonArray.put(jsonObject);
			}
			JSONObject jsonData = new JSONObject();
			jsonData.put("privacy_protocol_data",jsonArray);
			callBackH5(request, 0, "成功",jsonData);
		} catch (Exception e) {
			callBackH5(request, -1, StringUtils2.codeToMessage(2));
			e.printStackTrace();
			LOGGER.d(TAG, "error"+ e);
		}
	}

	/**
	 * 开放接口， h5 发起人脸挑战
	 * */
	@JavascriptInterface
	public void faceVerify(final WNBridgeRequest request) {
		// A finished page gets no reply. The scan reads facetype, not verifyType, and passes
		// sessionid, facetype and ext on to doEnsureFaceVerify.
		if (isFinish()) {
			return;
		}
		final String sessionId = request.getStringParams("sessionid");
		final String faceRequestType = request.getStringParams("facetype");
		final String ext = request.getStringParams("ext");
		Bundle extra = new Bundle();
		extra.putString("orderId", sessionId);
		extra.putString("ext", ext);
		extra.putString("faceType", faceRequestType);
		try {
			new FaceVerify().start(extra, new IFaceVerify.CallBack() {
				@Override
				public void onResult(int resultCode, int faceResultCode) {
					// 刷脸成功
					if (resultCode == 0) {
						doEnsureFaceVerify(request,faceResultCode,sessionId,faceRequestType,ext);
						LOGGER.d(TAG, "人脸认证成功");
						// 刷脸取消
					} else if (resultCode == 1) {
						callBackH5(request, -1, StringUtils2.codeToMessage(1));
						LOGGER.d(TAG, "人脸认证取消");
//刷脸不支持
					} else if (resultCode == 3) {
						callBackH5(request,-1, StringUtils2.codeToMessage(3));
						ToastUtils.showToast("暂不支持，请选择其他认证方式");
						LOGGER.d(TAG, "不支持人脸认证");
//刷脸失败
					} else {
						doEnsureFaceVerify(request,faceResultCode,sessionId,faceRequestType,ext);
						LOGGER.d(TAG, "人脸认证失败"+faceResultCode);
					}
			}
			});
		} catch (Exception e) {
			callBackH5(request,-1, StringUtils2.codeToMessage(2));
			e.printStackTrace();
			LOGGER.d(TAG, "error"+ e);
		}
	}

	@JavascriptInterface
	public void startCertify(final WNBridgeRequest request) {
		// certifyType is passed as faceType, and certifyUrl goes into the extra.
		String certifyType =  request.getStringParams("certifyType");
		String certifyUrl = request.getStringParams("certifyUrl");
		Bundle extra = new Bundle();
		extra.putString("certifyUrl", certifyUrl);
		extra.putString("faceType", certifyType);
		LOGGER.d(TAG, "startCertify:certifyType :"+ certifyType + " certifyUrl:"+certifyUrl );
		try {
			new FaceVerify().start(extra, new IFaceVerify.CallBack() {
				@Override
				public void onResult(int resultCode, int faceResultCode) {
					String msg;
					// The reply code is faceResultCode, not resultCode; resultCode only chooses
					// the message. For example, resultCode 1 with faceResultCode 7 answers code 7
					// with the cancel text and certify_data.certify_code 7.
					if (resultCode == 0) {
						msg= "人脸认证成功";
						LOGGER.d(TAG, "人脸认证成功");
					} else if (resultCode == 1) {
						msg = "人脸认证取消";
						LOGGER.d(TAG, "人脸认证取消");
					} else if (resultCode == 3) {
						msg = "不支持人脸认证";
						LOGGER.d(TAG, "不支持人脸认证");
					} else {
						msg = "人脸认证失败";
						LOGGER.d(TAG, "人脸认证失败"+faceResultCode);
					}
					JSONObject dataJson = new JSONObject();
					JSONObject cacheJson = new JSONObject();
					try {
						cacheJson.put("certify_code",faceResultCode);
						dataJson.put("certify_data",cacheJson);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					callBackH5(request,faceResultCode,msg,dataJson);
				}
			});
		} catch (Exception e) {
			callBackH5(request,-1, StringUtils2.codeToMessage(2));
			e.printStackTrace();
			LOGGER.d(TAG, "error"+ e);
		}
	}

	/**
	 * 检测是否支持生物识别
	 * @param request
	 */
	@JavascriptInterface
	public void getBiometricSupport(WNBridgeRequest request) {
		// All four biometric calls delegate to mBiometricLogic, passing this responder so it can
		// answer the request.
		mBiometricLogic.getBiometricSupport(request, this);
	}

	/**
	 * 拉起生物识别
	 * @param request
	 */
	@JavascriptInterface
	public void biometricOperate(WNBridgeRequest request) {
		// Sets biometricVerifying to true before delegating the operation.
		biometricVerifying = true;
		mBiometricLogic.biometricOperate(request, this);
	}

	/**
	 * 获取用户是否开启生物识别
	 * @param request
	 */
	@JavascriptInterface
	public void getUserBiometricInfo(WNBridgeRequest request) {
		mBiometricLogic.getUserBiometric(request, this);
	}

	/**
	 * 返回用户的生物识别信息
	 * @param request
	 */
	@JavascriptInterface
	public void getBiometricInfo(WNBridgeRequest request) {
		mBiometricLogic.getBiometricInfo(request, this);
	}

	private boolean isNeedRemoveBiometricTask = false;

	/**
	 * 销毁时释放生物识别逻辑
	 */
	@Override
	public void onDestroy() {
		// Runs the base teardown first, then drops the biometric logic reference.
		super.onDestroy();
		if (null != mBiometricLogic) {
			mBiometricLogic = null;
		}
	}
}
