/*
 * Routes third-party account requests to the WeChat, QQ and Weibo clients, and turns each outcome
 * into a Dispatcher2 notification and, where one is given, an IThirdLoginCallback call. The
 * requests covered are authorization, QQ auth-info lookup and unbinding. handleThirdRequest picks
 * the path by the request's operate code, and isIntercept accepts exactly the codes it handles.
 * When a login or bind authorization succeeds, its token or code goes to UserCenter only after an
 * InternalRequestListener is registered; that listener reports the server result and unregisters
 * through cancelRequestListener. The singleton keeps a single listener field and a single pending
 * unbind request shared by all flows.
 */
package com.dortefen.loginsdk.thirdapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.QQAuthInfoBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.thirdapi.qqauth.IQQAuthCallback;
import com.dortefen.loginsdk.thirdapi.qqauth.QQAuthClient;
import com.dortefen.loginsdk.thirdapi.weiboauth.IWeiboAuth;
import com.dortefen.loginsdk.thirdapi.weiboauth.WeiboAuthInfoBean;
import com.dortefen.loginsdk.thirdapi.weiboauth.WeiboSignInAuth;
import com.dortefen.loginsdk.thirdapi.wxauth.IWXAuth;
import com.dortefen.loginsdk.thirdapi.wxauth.WXAuth;
import com.dortefen.loginsdk.utils.ErrorCode;

import java.lang.ref.WeakReference;

public class ThirdManager {
	private final String TAG = "ThirdManager";
	
	/**
	 * Read once from LoginSettings.appContext when the singleton is built, so it holds whatever
	 * that field contained at the first getInstance call.
	 */
	private Context mContext;

	private WxAuthHelper wxAuthHelper = new WxAuthHelper();
	
	/**
	 * The one listener currently registered with UserCenter; every login or bind path overwrites
	 * it, and cancelRequestListener unregisters and clears whichever listener it holds at the
	 * moment a result arrives.
	 */
	private InternalRequestListener mInternalRequestListener;
	
	/**
	 * Kept so thirdUnbind can cancel an earlier unbind request before starting a new one.
	 */
	private WuBaRequest mWuBaRequest;
	
	/**
	 * Holder idiom: the instance is built on the first access to InstanceHolder, which is the
	 * first getInstance call, and class initialization runs that only once even across threads.
	 */
	private static class InstanceHolder {
		static ThirdManager sThirdManager = new ThirdManager();
	}

	private ThirdManager() {
		mContext = LoginSettings.appContext;
	}

	public static ThirdManager getInstance() {
		return InstanceHolder.sThirdManager;
	}
	
	/**
	 * True only for a non-null request whose operate code is one of the fifteen that
	 * handleThirdRequest dispatches; for example, operate 14 gives true, while operate 0 or a null
	 * request gives false.
	 */
	public static boolean isIntercept(Request request) {
		boolean isIntercept = false;
		if (request != null) {
			if (request.getOperate() == 11) {
				isIntercept = true;
			} else if (request.getOperate() == 18) {
				isIntercept = true;
			} else if (request.getOperate() == 43) {
				isIntercept = true;
			} else if (request.getOperate() == 24) {
				isIntercept = true;
			} else if (request.getOperate() == 17) {
				isIntercept = true;
			} else if (request.getOperate() == 25) {
				isIntercept = true;
			} else if (request.getOperate() == 19) {
				isIntercept = true;
			} else if (request.getOperate() == 9) {
				isIntercept = true;
			} else if (request.getOperate() == 10) {
				isIntercept = true;
			} else if (request.getOperate() == 6) {
				isIntercept = true;
			} else if (request.getOperate() == 14) {
				isIntercept = true;
			} else if (request.getOperate() == 32
					|| request.getOperate() == 27
					|| request.getOperate() == 26
					|| request.getOperate() == 39) {// 第三方解绑
				isIntercept = true;
			}
		}

		return isIntercept;
	}

	/**
	 * WeChat codes go to wxAuthHelper with mode login, bind or wx_auth, QQ and Weibo codes go to
	 * qqAuth or sinaAuth with login or bind, 14 goes to the QQ auth-info lookup and the four
	 * unbind codes go to thirdUnbind. A null request or an unknown code does nothing and calls no
	 * callback.
	 */
	public void handleThirdRequest(Request request, IThirdLoginCallback callback) {
		if (request != null) {
			if (request.getOperate() == 11) {
				wxAuthHelper.auth("login", request, callback);
			} else if (request.getOperate() == 18) {
				wxAuthHelper.auth("login", request, callback);
			} else if (request.getOperate() == 10) {
				wxAuthHelper.auth("bind", request, callback);//微信绑定操作
			} else if (request.getOperate() == 43) {
				wxAuthHelper.auth("wx_auth", request, callback);
			} else if (request.getOperate() == 24) {
				qqAuth(request, "login", callback);
			} else if (request.getOperate() == 17) {
				qqAuth(request, "login", callback);
			} else if (request.getOperate() == 25) {
				sinaAuth(request, "login", callback);
			} else if (request.getOperate() == 19) {
				sinaAuth(request, "login", callback);
			} else if (request.getOperate() == 9) {
				qqAuth(request, "bind", callback);
			} else if (request.getOperate() == 6) {
				sinaAuth(request, "bind", callback);
			} else if (request.getOperate() == 14) {
				// This path and thirdUnbind report only through Dispatcher2; the callback is not
				// passed on.
				getQQAuthInfo(request);
			} else if (request.getOperate() == 32
					|| request.getOperate() == 27
					|| request.getOperate() == 26
					|| request.getOperate() == 39) {// 第三方解绑
				thirdUnbind(request);
			}
		}
	}

	/**
	 * Runs QQ authorization; result 0 passes the token and openId to qqLoginOrBind, and any other
	 * result picks a message by result code and reports it to both the callback and Dispatcher2.
	 */
	private void qqAuth(final Request request,
			final String loginOrBind, final IThirdLoginCallback callback) {
		QQAuthClient.getAuthInfo(new IQQAuthCallback() {
			@Override
			public void onAuthFinished(int resultCode, String msg,
					QQAuthInfoBean authInfoBean) {
				if (resultCode == 0) {
					LOGGER.d(TAG, "loginByQQ", 
							"QQ_accesstoken empty = "+ TextUtils.isEmpty(authInfoBean.getAccess_token()) + ",QQ_openid = "+ authInfoBean.getOpenId());
					qqLoginOrBind(loginOrBind,authInfoBean.getAccess_token(), authInfoBean.getOpenId(), request, callback);
				} else {
					PassportCommonBean resultBean = new PassportCommonBean();
					// Cancellation sets no code on the bean and only swaps the message; for a mode
					// other than login or bind, the SDK's own message is kept.
					if (resultCode == 1) {// 取消登录取消绑定
						if ("login".equalsIgnoreCase(loginOrBind)) {
							msg = "登录取消";
						} else if ("bind".equalsIgnoreCase(loginOrBind)) {
							msg = "绑定取消";
						}
					} else if (resultCode == 3) {// 未初始化
						resultBean.setCode(-1);
						msg = "未初始化QQ模块";
					} else if (resultCode == 4) {
						resultBean.setCode(-1);
						msg = "授权失败，您的手机未安装QQ"+"~";
					} else { // 授权失败
						resultBean.setCode(ErrorCode.EC_LOCAL_THIRD_BIND_REGISTER_FAILED);
						if ("login".equalsIgnoreCase(loginOrBind)) {
							msg = "登录失败";
						} else if ("bind".equalsIgnoreCase(loginOrBind)) {
							msg = "绑定失败";
						}
					}
					resultBean.setMsg(msg);
					if(callback != null){
						callback.onFinish(false, msg);
					}
					// Any mode other than login, bind included, is reported as a social-bound
					// result.
					if ("login".equalsIgnoreCase(loginOrBind)) {
						Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN,
								false, resultBean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(resultBean, request));
					} else {
						Dispatcher2.notifyCallback(
										Dispatcher2.OPERATE_SOCIAL_BOUND, false, resultBean
												.getMsg(),
										LoginSDKBeanParser.getLoginSDKBean(resultBean, request));
					}
				}
			}
		});
	}

	/**
	 * Weibo counterpart of qqAuth; failures are notified under operate type 8 when the mode is
	 * bind and 0 otherwise.
	 */
	private void sinaAuth(final Request request, final String mLoginOrBind, final IThirdLoginCallback mCallback) {
		WeiboSignInAuth.authorize(new IWeiboAuth.IWeiboAuthCalback() {
			@Override
			public void onWeiBoAuthFinished(int errorCode, String errorMsg, WeiboAuthInfoBean quthInfoBean) {
				LOGGER.d(TAG, "onWeiboAuthFinished resultCode:" + errorCode + "msg:" + errorMsg + quthInfoBean.toString());
				int OperateType = 0;
				if (TextUtils.equals(mLoginOrBind, "bind"))
					OperateType = 8;
				if (errorCode == 0) {
					// Even with error 0, an invalid session skips the server call and tells only
					// the callback, with the SDK's message; Dispatcher2 is not notified in this
					// case.
					if (quthInfoBean.isSessionValid()) { // 微博授权验证成功
						sinaLoginOrBind(mLoginOrBind, quthInfoBean.getToken(), quthInfoBean.getRefreshToken(), quthInfoBean.getUid(),
								quthInfoBean.getConsumerKeySina(), request, mCallback);
					} else {
						if (mCallback != null) {
							mCallback.onFinish(false, errorMsg);
						}
					}
				} else { // 授权失败或取消授权
					PassportCommonBean resultBean = new PassportCommonBean();
					if (errorCode == 1) { // 取消授权
						resultBean.setCode(ErrorCode.EC_LOCAL_THIRD_BIND_REGISTER_CANCEL);
						if ("login".equalsIgnoreCase(mLoginOrBind)) {
							errorMsg = "登录取消";
						} else if ("bind".equalsIgnoreCase(mLoginOrBind)) {
							errorMsg = "绑定取消";
						}
					} else if (errorCode == 2) { // 授权失败
						resultBean.setCode(errorCode);
						if ("login".equalsIgnoreCase(mLoginOrBind)) {
							errorMsg = "登录失败";
						} else if ("bind".equalsIgnoreCase(mLoginOrBind)) {
							errorMsg = "绑定失败";
						}
					} else if (errorCode == 3) { // 未初始化
						resultBean.setCode(-1);
						errorMsg = "未初始化新浪微博模块";
					} else if (errorCode == 4) { // 手机未安装新浪
						resultBean.setCode(-1);
						errorMsg = "授权失败，您的手机未安装微博" + "~";
					}
					// For an error code outside 1 to 4 no branch matched, so the bean has no code
					// set and the SDK's own message is sent unchanged.
					resultBean.setMsg(errorMsg);
					if (mCallback != null) {
						mCallback.onFinish(false, errorMsg);
					}
					Dispatcher2.notifyCallback(OperateType, false, resultBean.getMsg(),
							LoginSDKBeanParser.getLoginSDKBean(resultBean, request));
				}
			}
		});
	}

	/**
	 * Registers a fresh listener for the mode before UserCenter is asked to sign in or bind with
	 * the Weibo token, so the listener is in place when UserCenter reports.
	 */
	private void sinaLoginOrBind(String loginOrBind, String accessToken, String refreshToken, String uid, String appKey, 
			final Request request, final IThirdLoginCallback callback) {
		mInternalRequestListener = new InternalRequestListener(loginOrBind, ThirdManager.this, request, callback);
		if ("login".equalsIgnoreCase(loginOrBind)) {
			UserCenter.getUserInstance()
					.registLoginRequestListener(mInternalRequestListener);
		} else {
			UserCenter.getUserInstance()
					.registBindRequestListener(mInternalRequestListener);
		}
		UserCenter.getUserInstance().sinaLoginOrBind(loginOrBind, accessToken, refreshToken, uid, appKey);
	}

	/**
	 * Same register-then-request order as sinaLoginOrBind, with the QQ token and openId.
	 */
	private void qqLoginOrBind(String loginOrBind, String access_token, String openId, 
			final Request request, final IThirdLoginCallback callback) {
		mInternalRequestListener = new InternalRequestListener(
				loginOrBind, ThirdManager.this, request, callback);
		if ("login".equalsIgnoreCase(loginOrBind)) {
			UserCenter.getUserInstance()
					.registLoginRequestListener(mInternalRequestListener);
		} else {
			UserCenter.getUserInstance()
					.registBindRequestListener(mInternalRequestListener);
		}
		UserCenter.getUserInstance().qqLoginOrBind(loginOrBind, access_token, openId);
	}
	
	/**
	 * Reads QQ authorization without logging in or binding. Result 0 becomes a success whose
	 * message is the string from ThirdUtils.generateQQbeanInfo; any other result is a failure
	 * carrying the SDK message. If the QQ client is not injected, it fails at once with the
	 * uninitialized-module message.
	 */
	private void getQQAuthInfo(final Request request) {
		if (QQAuthClient.isInject()) {
			QQAuthClient.getAuthInfo(new com.dortefen.loginsdk.thirdapi.qqauth.IQQAuthCallback() {
				@Override
				public void onAuthFinished(int resultCode, String msg, QQAuthInfoBean authInfoBean) {
					if (resultCode == 0) {
						msg = ThirdUtils.generateQQbeanInfo(authInfoBean);
					}
					PassportCommonBean bean = new PassportCommonBean();
					bean.setMsg(msg);
					LoginSDKBean loginSDKBean = LoginSDKBeanParser.getLoginSDKBean(bean, request);
					// Checked for null here because this callback also runs for failed results.
					String logMsg = authInfoBean == null ? "authInfoBean is null" : 
						"QQ_accesstoken empty = "+ TextUtils.isEmpty(authInfoBean.getAccess_token()) + ",QQ_openid = " + authInfoBean.getOpenId();
					LOGGER.d(TAG, logMsg);
					Dispatcher2.notifyCallback(Dispatcher2.OPERATE_QQ_AUTH, resultCode==0, msg, loginSDKBean);
				}
			});
		} else {
			LOGGER.d(TAG, "getQQAuthInfo: QQAuthClient.isInject() is false");
			PassportCommonBean bean = new PassportCommonBean();
			bean.setMsg("未初始化QQ模块");
			Dispatcher2.notifyCallback(Dispatcher2.OPERATE_QQ_AUTH, false, "未初始化QQ模块", LoginSDKBeanParser.getLoginSDKBean(bean, request));
		}
	}

	/**
	 * Receives UserCenter's result for one login or bind. On each outcome it first unregisters the
	 * manager's current listener, then notifies Dispatcher2 under the mode's callback type, then
	 * calls the caller's callback if it is still reachable. Because the class is static, it
	 * reaches the manager only through the weak reference, and a collected callback is skipped
	 * without error.
	 */
	private static class InternalRequestListener implements
			UserCenter.DoRequestListener {
		private final String InternalTAG = "InternalRequestListener";
		Request mRequest;
		String mLoginOrBind;
		
		WeakReference<IThirdLoginCallback> mWeakCallback;
		WeakReference<ThirdManager> mWeakReference;

		public InternalRequestListener(String loginOrBind, ThirdManager thirdManager,
				Request request, IThirdLoginCallback callback) {
			LOGGER.d(InternalTAG, "loginOrBind :" + loginOrBind
					+ "thirdManager == nul is :" + (thirdManager == null)
					+ request.toString());
			mLoginOrBind = loginOrBind;
			mRequest = request;
			mWeakCallback = new WeakReference<IThirdLoginCallback>(callback);
			mWeakReference = new WeakReference<ThirdManager>(thirdManager);
		}

		@Override
		public void doRequestSuccess(PassportCommonBean resultBean) {
			ThirdManager thirdManager = mWeakReference.get();
			if(thirdManager != null){
				// 取消内部注册登录接口
				thirdManager.cancelRequestListener(mLoginOrBind);
			}
			
			// Saves the bound state for the request's third-party type on every success, whether
			// the mode is login or bind.
			ThirdUtils.saveThirdBindStatus(ThirdUtils.getThirdType(mRequest),true);
			
			LOGGER.d(InternalTAG, "doRequestSuccess :" + mLoginOrBind
					+ "thirdManager == nul is :" + (thirdManager == null)
					+ mRequest.toString());
			if ("login".equalsIgnoreCase(mLoginOrBind)) {
				// Only login stores the request's operate code as the login type.
				LoginPrefs.setLoginType(mRequest.getOperate());
				Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN,
						true,
						resultBean.getMsg(),
						LoginSDKBeanParser.getLoginSDKBean(resultBean, mRequest));
			} else {
				Dispatcher2.notifyCallback(Dispatcher2.OPERATE_SOCIAL_BOUND,
						true,
						resultBean.getMsg(),
						LoginSDKBeanParser.getLoginSDKBean(resultBean, mRequest));
			}
			if(mWeakCallback != null && mWeakCallback.get() != null){
				mWeakCallback.get().onFinish(true, resultBean.getMsg());
			}
		}

		@Override
		public void doRequestWrong(PassportCommonBean resultBean) {
			ThirdManager thirdManager = mWeakReference.get();
			if(thirdManager != null){
				thirdManager.cancelRequestListener(mLoginOrBind);
			}
			
			LOGGER.d(InternalTAG, "doRequestWrong :" + mLoginOrBind
					+ "thirdManager == nul is :" + (thirdManager == null)
					+ mRequest.toString());
			// A null bean is replaced by a local error code and message chosen by mode, so the
			// notifications below always have a message.
			if (resultBean == null) {
				resultBean = new PassportCommonBean();
				if ("login".equalsIgnoreCase(mLoginOrBind)) {
					resultBean.setCode(ErrorCode.EC_LOCAL_LOGIN_EXCEPTION);
					resultBean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_LOGIN_EXCEPTION));
				} else {
					resultBean.setCode(ErrorCode.EC_LOCAL_THIRD_BIND_REGISTER_FAILED);
					resultBean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_THIRD_BIND_REGISTER_FAILED));
				}
			}
			if ("login".equalsIgnoreCase(mLoginOrBind)) {
				Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, false, resultBean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(resultBean, mRequest));
			} else {
				Dispatcher2.notifyCallback(Dispatcher2.OPERATE_SOCIAL_BOUND, false, resultBean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(resultBean, mRequest));
			}
			
			if(mWeakCallback != null && mWeakCallback.get() != null){
				mWeakCallback.get().onFinish(true, resultBean.getMsg());
			}
		}

		@Override
		public void doRequestWithException(Exception e) {
			ThirdManager thirdManager = mWeakReference.get();
			if(thirdManager != null){
				thirdManager.cancelRequestListener(mLoginOrBind);
			}
			
			LOGGER.d(InternalTAG, "doRequestWithException :" + mLoginOrBind
					+ "thirdManager == nul is :" + (thirdManager == null)
					+ mRequest.toString());
			// An exception brings no server bean, so a local error bean is built for the mode
			// before notifying.
			PassportCommonBean resultBean = new PassportCommonBean();
			if ("login".equalsIgnoreCase(mLoginOrBind)) {
				resultBean.setCode(ErrorCode.EC_LOCAL_LOGIN_EXCEPTION);
				resultBean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_LOGIN_EXCEPTION));
				Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN,
						false,
						resultBean.getMsg(),
						LoginSDKBeanParser.getLoginSDKBean(resultBean, mRequest));
			} else {
				resultBean.setCode(ErrorCode.EC_LOCAL_THIRD_BIND_REGISTER_FAILED);
				resultBean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_THIRD_BIND_REGISTER_FAILED));
				Dispatcher2.notifyCallback(Dispatcher2.OPERATE_SOCIAL_BOUND,
						false,
						resultBean.getMsg(),
						LoginSDKBeanParser.getLoginSDKBean(resultBean, mRequest));
			}
			
			if(mWeakCallback != null && mWeakCallback.get() != null){
				mWeakCallback.get().onFinish(true, resultBean.getMsg());
			}
		}
	}
	
	/**
	 * Unregisters whichever listener the field holds, for the given mode, and clears the field;
	 * once it is cleared, later calls do nothing.
	 */
	private void cancelRequestListener(String mLoginOrBind) {
		if(mInternalRequestListener != null){
			LOGGER.d(TAG, "cancelRequestListener");
			UserCenter.getUserInstance().cancelDoRequestListener(mInternalRequestListener, mLoginOrBind);
			mInternalRequestListener = null;
		}
		
	}

	/**
	 * Public entry for signing in or binding with an access code and app id; it uses the same
	 * register-then-request order, and the server result goes to InternalRequestListener.
	 */
	public void loginOrBindByAccountAccess(String loginOrBind, Request request, String coe, String appId, IThirdLoginCallback callback){
		LOGGER.d(TAG, "loginOrBindByAccountAccess:coe:"+coe+":appid:"+appId);
		mInternalRequestListener = new InternalRequestListener(loginOrBind, ThirdManager.this, request, callback);
		if ("login".equalsIgnoreCase(loginOrBind)) {
			UserCenter.getUserInstance()
					.registLoginRequestListener(mInternalRequestListener);
		} else {
			UserCenter.getUserInstance()
					.registBindRequestListener(mInternalRequestListener);
		}
		UserCenter.getUserInstance().loginOrBindByAccountAccess(loginOrBind, coe, appId);
	}

	/**
	 * Non-static inner class, so its callbacks can write the outer mInternalRequestListener and
	 * use TAG.
	 */
	class WxAuthHelper {
		/**
		 * Starts WeChat authorization for the mode. On success, the returned state (not the mode)
		 * chooses the path: wx_auth uploads the code, and anything else exchanges it through
		 * UserCenter. On failure, it picks a code and message and notifies Dispatcher2 under
		 * opCode.
		 */
		public void auth(final String loginOrBind, final Request request, final IThirdLoginCallback callback) {
			LOGGER.d(TAG, "WxAuthHelper.auth() , loginOrBind:"+loginOrBind);
			WXAuth.auth(loginOrBind, new IWXAuth.Callback() {

				@Override
				public void onResult(int resultCode, String code, String state) {
					//整理state opcode
					int opCode = 16;
					if ("login".equalsIgnoreCase(loginOrBind)) {
						opCode = 0;
					} else if ("bind".equalsIgnoreCase(loginOrBind)) {
						opCode = 8;
					}
					if(resultCode == 0) {
						LOGGER.d(TAG, "WxAuthHelper.auth().onSuccess() , authCode empty:" + TextUtils.isEmpty(code) + " , state:"+state);
						//区分授权
						if("wx_auth".equalsIgnoreCase(state)){
							if(!TextUtils.isEmpty(code)){
								LOGGER.d("LOGIN_SDK", "微信web授权回调");
								upLoadCode(code);
							}else {
								// Because resultCode is 0 on this branch, the failure message is
								// the string "0", sent with no bean.
								Dispatcher2.notifyCallback(Dispatcher2.OPERATE_WX_AUTH, false,
										String.valueOf(resultCode), null);
							}
						}else{
							// Defaults apply when the request has no params or lacks a key: for
							// example, params holding only SCENE_KEY=2 give scene 2 and auth scene
							// 1.
							int wxScene = 0;
							int wxAuthScene = 1;
							final Bundle params = request.getParams();
							if (params != null) {
								wxScene = params.getInt(ThirdRequestParamsKey.SCENE_KEY, 0);
								wxAuthScene = params.getInt(ThirdRequestParamsKey.AUTH_SCENE_KEY, 1);
							}
							wxTokenRequest(wxScene, wxAuthScene, code, loginOrBind, request, callback);
						}

					} else {
						LOGGER.d(TAG, "WxAuthHelper.auth().onError() , resultCode:"+resultCode + " , state:"+state);
						PassportCommonBean cb = new PassportCommonBean();
						String msg;
						if (resultCode == 3) { // 未初始化微信模块
							cb.setCode(-1);
							msg = "未初始化微信模块";
						} else if (resultCode == 4) { // 手机未安装微信
							cb.setCode(-1);
							msg = "授权失败，您的手机未安装微信~";
						} else if (resultCode == 1) { // 授权取消
							cb.setCode(ErrorCode.EC_LOCAL_THIRD_BIND_REGISTER_CANCEL);
							// Cancel and failure wording follow opCode, so a wx_auth request gets
							// the generic authorization message.
							if (opCode == 0) {
								msg = "登录取消";
							} else if (opCode == 8) {
								msg = "绑定取消";
							} else {
								msg = "授权取消";
							}
						} else { // 授权失败
							cb.setCode(ErrorCode.EC_LOCAL_THIRD_BIND_REGISTER_FAILED);
							if (opCode == 0) {
								msg = "登录失败";
							} else if (opCode == 8) {
								msg = "绑定失败";
							} else {
								msg = "授权失败";
							}
						}
						cb.setMsg(msg);
						if(callback != null){
							callback.onFinish(false, msg);
						}
						// The caller's callback has already been told; Dispatcher2 gets the same
						// message under opCode.
						Dispatcher2.notifyCallback(opCode, false, cb.getMsg(),
								LoginSDKBeanParser.getLoginSDKBean(cb, request));
					}
				}
			});
		}

		/**
		 * Same register-then-request order as the QQ and Weibo paths, passing the WeChat code and
		 * both scene values to UserCenter.
		 */
		private void wxTokenRequest(int wxScene, int wxAuthScene, String code, final String loginOrBind,
								 final Request request, final IThirdLoginCallback callback) {
			LOGGER.d(TAG, "WxAuthHelper.wxTokenRequest() , loginOrBind = "+loginOrBind +" , code empty = "+TextUtils.isEmpty(code));
			mInternalRequestListener = new InternalRequestListener(loginOrBind, ThirdManager.this, request, callback);
			if ("login".equalsIgnoreCase(loginOrBind)) {
				UserCenter.getUserInstance()
						.registLoginRequestListener(mInternalRequestListener);
			} else {
				UserCenter.getUserInstance()
						.registBindRequestListener(mInternalRequestListener);
			}
			UserCenter.getUserInstance().wxLoginOrBind(loginOrBind, code, wxScene, wxAuthScene);
		}

		/**
		 * Sends the web-authorization code to the server. Success reports the returned bean's code
		 * as the message string, and an error reports "-1". Neither result includes a bean or
		 * calls an IThirdLoginCallback.
		 */
		private void upLoadCode(String code) {
			RequestManager.requestWeixinInfo(code, new RequestCallback<PassportCommonBean>() {
				@Override
				public void onSuccess(PassportCommonBean bean) {
					Dispatcher2.notifyCallback(Dispatcher2.OPERATE_WX_AUTH, true,
							String.valueOf(bean.getCode()), null);
				}

				@Override
				public void onError(Exception e) {
					Dispatcher2.notifyCallback(Dispatcher2.OPERATE_WX_AUTH, false,
							String.valueOf(-1), null);
				}
			}).start();
		}
	}

	/**
	 * Cancels any earlier unbind request, then asks the server to release the request's
	 * third-party type. Only a response with code 0 counts as success and clears the locally saved
	 * bind status. A null response or an error is reported as an unbind failure with the local
	 * error code's message.
	 */
	public void thirdUnbind(final Request request) {
		// 第三方解绑
		if (mWuBaRequest != null) {
			mWuBaRequest.cancel();
			mWuBaRequest = null;
		}
		mWuBaRequest = RequestManager.requestOpenAuth(ThirdUtils.getThirdType(request), new RequestCallback<PassportCommonBean>() {
			@Override
			public void onSuccess(PassportCommonBean passportCommonBean) {
				// A null body becomes a failure bean with a local code, so the code check below
				// always has a bean to read.
				if (null == passportCommonBean) {
					passportCommonBean = new PassportCommonBean();
					passportCommonBean.setCode(ErrorCode.EC_LOCAL_THIRD_UNBIND_FAILED);
					passportCommonBean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_THIRD_UNBIND_FAILED));
				}
				boolean result = passportCommonBean.getCode() == 0; // 0 表示成功
				if (result) {
					ThirdUtils.saveThirdBindStatus(ThirdUtils.getThirdType(request),false);
				}
				Dispatcher2.notifyCallback(Dispatcher2.OPERATE_UNBIND_THIRD,
						result,
						passportCommonBean.getMsg(),
						LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, request));
			}

			@Override
			public void onError(Exception e) {
				PassportCommonBean passportCommonBean = new PassportCommonBean();
				passportCommonBean.setCode(ErrorCode.EC_LOCAL_THIRD_UNBIND_FAILED);
				passportCommonBean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_THIRD_UNBIND_FAILED));
				Dispatcher2.notifyCallback(Dispatcher2.OPERATE_UNBIND_THIRD,
						false,
						passportCommonBean.getMsg(),
						LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, request));
			}
		}).start();
	}
}
