/*
 * Inspects each parsed network response and decides whether the SDK itself takes over by showing a
 * dialog, opening a web page or switching to another login screen, instead of leaving the response
 * to the caller. handleResponse first caches ticket state for any BaseCommonBean: it clears the
 * stored ticket on logout and otherwise updates the multi-account store. For passport responses it
 * then records a returned device id. Unless the request is excluded, it tries three handlers in
 * fixed order: change-bind conflict, third-party bind-register, then action or code dispatch, and
 * the first that returns true ends the chain. The result is written back onto the bean and
 * returned, so a true value means the response was consumed here. launchGuidePage and isBindUrl
 * are public helpers that handleResponse itself does not call.
 */
package com.dortefen.loginsdk.network;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.activity.account.UserCommonWebActivity;
import com.dortefen.loginsdk.alert.AlertBusiness;
import com.dortefen.loginsdk.alert.DialogCustomViewCallback;
import com.dortefen.loginsdk.alert.IDialogCallback;
import com.dortefen.loginsdk.biometric.guide.GuideBiometricActivity;
import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.internal.EventCenter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.ActionBean;
import com.dortefen.loginsdk.model.BaseCommonBean;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.PreCallbackBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.model.multitickets.MultiTicketsManager;
import com.dortefen.loginsdk.network.ThirdConflictHandler.BaseConflictHandler;
import com.dortefen.loginsdk.network.ThirdConflictHandler.BindHandler;
import com.dortefen.loginsdk.network.ThirdConflictHandler.ChangeBindHandler;
import com.dortefen.loginsdk.report.LoginStatReporter;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.thirdapi.ThirdUtils;
import com.dortefen.loginsdk.utils.DensityUtils;
import com.dortefen.loginsdk.utils.ErrorCode;

public class GlobalResponseHandler {
	private static final String TAG = "GlobalResponseHandler";
	/**
	 * Shared by handleThirdChangeBind and handleGuildTip, and replaced each time either shows a
	 * dialog, so it holds only the latest dialog's AlertBusiness.
	 */
	static AlertBusiness alertBusiness;

	/**
	 * Returns true only when a handler took over the response, and false for a null response or
	 * when nothing matched. For a BaseCommonBean the request and its URL must be non-null.
	 */
	public static boolean handleResponse(WuBaRequest request, Object response) {
		if (response == null) {
			return false;
		}

		boolean handleAction = false;
		// 缓存票据
		if (response instanceof BaseCommonBean) {
			// Logout responses clear the stored ticket instead of updating accounts. startsWith
			// also matches logout URLs that carry a query string.
			if ((request.getRequest().getUrl()).startsWith(ApiUrls.getLogoutUrl())) {
				LoginPrefs.setTicket("");
			} else {
				// Every other common response pushes its ActionBean into the multi-account ticket
				// store.
				MultiTicketsManager.getInstance().updateAccounts(((BaseCommonBean) response).getActionBean());
			}
		}
		if (response instanceof PassportCommonBean) {
			PassportCommonBean p = (PassportCommonBean) response;
			// An empty device id is ignored, so the previously stored id is kept.
			if (!TextUtils.isEmpty(p.getDeviceId())) {
				LoginPrefs.setLoginDeviceId(p.getDeviceId());
			}

			// Excluded requests still get device-id caching but no UI handling, and handleAction
			// stays false.
			if (!shouldSkipHandling(request)) {
				// 更换绑定账号冲突
				handleAction = handleThirdChangeBind(request, p);
				// 三方绑定转出来
				if (!handleAction) {
					handleAction = handleThirdBindRegister(p);
				}
				//在这个分支，需要根据action中内容来判断是否需要处理
				if (!handleAction) {
					handleAction = handlePassportAction(request, p);
				}

			}
			// Written even when false, so the bean always carries the final decision.
			p.setHandleAction(handleAction);
		}
		return handleAction;
	}

	/**
	 * A present ActionBean whose action is not -1 decides the route: 0 leaves the response to the
	 * caller, 1 shows the guide tip, 2 runs a challenge, 3 does nothing, and 4 opens a web page.
	 * Any other action value returns false without a stat report. Without such an action, the
	 * response code decides.
	 */
	private static boolean handlePassportAction(WuBaRequest request, PassportCommonBean passportBean) {
		boolean handleAction = false;
		UserCenter userCenter = UserCenter.getUserInstance();
		if (passportBean != null) {
			if (passportBean.getActionBean() != null && passportBean.getActionBean().getAction() != -1) {
				// Action 0 returns false without reporting a challenge entry.
				if (passportBean.getActionBean().getAction() == 0) {
					//直接返回，交由调用者用户进行处理
					return handleAction;
				} else if (passportBean.getActionBean().getAction() == 1) {
					//处理action的信息
					handleAction = handleGuildTip(passportBean);
				} else if (passportBean.getActionBean().getAction() == 2) {
					handleAction = handleChallenge(request, passportBean);
					// Reports whether the challenge was actually handled, so an unknown
					// challengeId is reported as false.
					LoginStatReporter.onChallengeEntered(handleAction);
				} else if (passportBean.getActionBean().getAction() == 3) {
					handleNoop(request, passportBean);
					// Action 3 is reported as entered, but handleAction stays false, so the caller
					// still receives the response.
					LoginStatReporter.onChallengeEntered(true);
				} else if (passportBean.getActionBean().getAction() == 4) {
					handleJumpWeb(request, passportBean);
					LoginStatReporter.onChallengeEntered(true);
					handleAction = true;
				}
			} else {
				// The code checks are ordered: 2 resets the password, 3 verifies the phone, 18
				// binds a phone, then comes the bean's jump-to-web flag, then the password-confirm
				// code. A code caught by an earlier branch never reaches isJumpToWebByCode.
				String source = userCenter.getThirdPlat();
				if (2 == passportBean.getCode()) {
					handleAction = handleResetPassword(request, passportBean);
				} else if (3 == passportBean.getCode()) {
					userCenter.jumpToOtherFragment(passportBean.getMobile(), passportBean.getToken(),
							passportBean.getUserId(), "TelVerify", passportBean.getWarnkey(), "", source,
							passportBean.getUname());
					handleAction = true;
				} else if (18 == passportBean.getCode()) {
					// Unlike code 3, the mobile and user name are passed empty here.
					userCenter.jumpToOtherFragment("", passportBean.getToken(), passportBean.getUserId(),
							"PhoneBind", passportBean.getWarnkey(), "", source, "");
					handleAction = true;
				} else if (passportBean.isJumpToWebByCode()) {
					handleJumpWeb(request, passportBean);
					handleAction = true;
				} else if (ErrorCode.EC_RESSURE_PWD_CODE == passportBean.getCode()) {
					userCenter.jumpToOtherFragment(passportBean.getMobile(), passportBean.getToken(),
							passportBean.getUserId(), "ressure_password", passportBean.getWarnkey(), "",
							source, passportBean.getUname());
					handleAction = true;
				}
				// Reported for every code-based outcome, including false when no code matched.
				LoginStatReporter.onChallengeEntered(handleAction);
			}
		}
		return handleAction;
	}

	/**
	 * Maps challengeId onto the same screens as the code fallback: 0 is password reset, 1 phone
	 * verification, 2 phone binding and 3 password confirmation. Any other id returns false.
	 * Unlike code 18, challenge 2 passes the user name.
	 */
	private static boolean handleChallenge(WuBaRequest request, PassportCommonBean passportBean) {
		if (passportBean == null || passportBean.getActionBean() == null) {
			return false;
		}
		if(!TextUtils.isEmpty(passportBean.getDeviceId())) {
			LoginPrefs.setLoginDeviceId(passportBean.getDeviceId());
		}
		ActionBean actionBean = passportBean.getActionBean();
		UserCenter userCenter = UserCenter.getUserInstance();
		String source = userCenter.getThirdPlat();
		// The source read above is passed to every jump, so all screens share the current
		// third-party platform.
		if (actionBean.getChallengeId() == 0) {
			return handleResetPassword(request, passportBean);
		} else if (actionBean.getChallengeId() == 1) {
			userCenter.jumpToOtherFragment(passportBean.getMobile(), passportBean.getToken(), passportBean.getUserId(),
					"TelVerify", passportBean.getWarnkey(), "", source, passportBean.getUname());
			return true;
		} else if (actionBean.getChallengeId() == 2) {
			userCenter.jumpToOtherFragment("", passportBean.getToken(), passportBean.getUserId(), "PhoneBind",
					passportBean.getWarnkey(), "", source, passportBean.getUname());
			return true;
		} else if (actionBean.getChallengeId() == 3) {
			userCenter.jumpToOtherFragment(passportBean.getMobile(), passportBean.getToken(), passportBean.getUserId(),
					"ressure_password", passportBean.getWarnkey(), "", source, passportBean.getUname());
			return true;
		}
		return false;
	}


	/**
	 * Always returns true. It picks the safeguard screen when a mobile is needed, and the plain
	 * reset screen otherwise.
	 */
	private static boolean handleResetPassword(WuBaRequest request, PassportCommonBean passportBean) {
		UserCenter userCenter = UserCenter.getUserInstance();
		String source = userCenter.getThirdPlat();
		if (needsMobile(request, passportBean)) {
			userCenter.jumpToOtherFragment(passportBean.getMobile(), passportBean.getToken(), passportBean.getUserId(),
					"PassportSafeGuard", passportBean.getWarnkey(), "", source, passportBean.getUname());
			return true;
		} else {
			userCenter.jumpToOtherFragment(passportBean.getMobile(), passportBean.getToken(), passportBean.getUserId(),
					"ResetPWD", passportBean.getWarnkey(), "", source, passportBean.getUname());
			return true;
		}
	}

	private static boolean needsMobile(WuBaRequest request, PassportCommonBean passportBean) {
		// True only for needMobile == 1, so 0 or any other value leads to ResetPWD.
		return passportBean.getNeedMobile() == 1;
	}

	private static boolean handleThirdBindRegister(PassportCommonBean passportBean) {
		// Only the bind-register error code opens the bind-register screen, passing the mobile,
		// token and auth token from the bean.
		if (ErrorCode.EC_THIRD_BIND_REGISTER == passportBean.getCode()) {
			UserCenter.getUserInstance().jumpToBindRegisterFragment("ThirdBindRegisterFragment",
					passportBean.getMobile(), passportBean.getToken(), passportBean.getAuthToken());
			return true;
		}
		return false;
	}

	public static boolean isBindUrl(WuBaRequest<PassportCommonBean> prevRequest) {
		// Uses contains rather than startsWith, so either bind path matches anywhere in the
		// request URL.
		return (prevRequest.getRequest().getUrl()).contains(ApiUrls.getOauthBindV2Url()) || (prevRequest.getRequest().getUrl()).contains(ApiUrls.getDataBindUrl());
	}

	/**
	 * 更换绑定处理接口
	 */
	private static boolean handleThirdChangeBind(final WuBaRequest<PassportCommonBean> prevRequest,
			final PassportCommonBean passportBean) {
		// Runs only when the bean flags a change-bind conflict. Otherwise it returns false so the
		// later handlers in handleResponse get their turn.
		if (passportBean.isThirdChangeBind()) {
			// A missing request or URL returns false, so handling falls through to the next
			// handlers.
			if (prevRequest == null || prevRequest.getRequest() == null || prevRequest.getRequest().getUrl() == null) {
				LOGGER.d(TAG, "参数错误！\r\n"
						+ (prevRequest == null ? "prevRequest 为空\r\n" : "")
						+ (prevRequest.getRequest() == null ? "prevRequest.getBuild()为空\r\n" : "")
						+ (prevRequest.getRequest().getUrl() == null ? "prevRequest.getBuild.getUrl为空\r\n" : ""));
				return false;
			}
			alertBusiness = new AlertBusiness();
			String source = UserCenter.getUserInstance().getThirdPlat();
			String thirdPlatName = ThirdUtils.getThirdPlatName(source);

			final BaseConflictHandler handler;
			// Bind endpoints get a BindHandler and every other URL gets a ChangeBindHandler. Both
			// receive the platform name for their dialog texts.
			if (isBindUrl(prevRequest)) {
				handler = new BindHandler(prevRequest, passportBean, thirdPlatName);
			} else {
				handler = new ChangeBindHandler(prevRequest, passportBean, thirdPlatName);
			}
			final String negativeStr = handler.getNegativeText();
			final String positiveStr = handler.getPositiveText();
			// The buttons forward to the handler, and a back press cancels prevRequest through it.
			// The method returns true as soon as the dialog is requested, before the user chooses.
			alertBusiness.showDialog(handler.getSubtitle(), positiveStr, negativeStr, new IDialogCallback() {
				@Override
				public void onPositiveBtnClick() {
					handler.onPositiveClick();
				}

				@Override
				public void onNegativeBtnClick() {
					handler.onNegativeClick();
				}

				@Override
				public void onBackClick() {
					handler.cancel(prevRequest);
				}
			}, new DialogCustomViewCallback() {
				@Override
				public View createCustomView(Activity activity) {
					TextView view = new TextView(activity);
					view.setText(handler.buildMessage());
					view.setTextSize(18.0F);
					//空行行间距
					view.setLineSpacing(30.0F, 1.0F);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					//设置当前view的外边距：left,top,right,bottom
					params.setMargins(DensityUtils.dip2px(activity, 15.0F), DensityUtils.dip2px(activity, 41.0F),
							DensityUtils.dip2px(activity, 15.0F), DensityUtils.dip2px(activity, 33.0F));
					view.setLayoutParams(params);

					view.setTextColor(Color.parseColor("#333333"));

					return view;
				}
			});

			return true;
		}
		return false;
	}

	/**
	 * Starts at most one guide after pre-login, trying the biometric guide first and the web guide
	 * only if the biometric guide did not launch. It returns true if either one started.
	 */
	public static boolean launchGuidePage(PassportCommonBean passportCommonBean) {
		boolean biometricLaunched = false;
		if (passportCommonBean != null && passportCommonBean.getPreCallbackBean() != null) {
			PreCallbackBean preCallbackBean = passportCommonBean.getPreCallbackBean();
			//预登录返回的数据
			LOGGER.d(TAG, "launchGuidePage:PreCallbackBean:" + preCallbackBean.toString());
			/*
			* 顺序：生物识别 -> baseUrl
			* */
			boolean isRemind = true;
			// The per-user remind flag defaults to true, so without a user id the biometric guide
			// stays eligible.
			if (!TextUtils.isEmpty(LoginClient.getUserID())) {
				isRemind = LoginPrefs.getBooleanValue(LoginClient.getUserID(), true);
			}
			if (isRemind && (!TextUtils.isEmpty(preCallbackBean.getBootType()))
					&& ("sec-5".equals(preCallbackBean.getBootType()))) {
				// Whether the start succeeded decides if the web fallback below may still run.
				biometricLaunched = GuideBiometricActivity.start(LoginSettings.appContext, passportCommonBean);
			} else {
				LOGGER.d(TAG, "launchGuidePage: pass guide biometric # remind" + isRemind);
			}

			// The web guide needs fid 1, an argKey of "bootpageurl" in any letter case, and a
			// non-empty argValue.
			if (!biometricLaunched && preCallbackBean.getFid() == 1 && "bootpageurl".equalsIgnoreCase(preCallbackBean.getArgKey()) && !TextUtils.isEmpty(preCallbackBean.getArgValue())) {
				String url = passportCommonBean.getPreCallbackBean().getArgValue();
				LOGGER.d(TAG, "launchFillUserInfo: url :" + url);
				UserCommonWebActivity.startWebActivity(LoginSettings.appContext, "", url, "guide_page", null);
				return true;
			}
			// Reached whenever no web page opened, including after a successful biometric launch.
			LOGGER.d(TAG, "isFillUserInfo: getArgKey or getArgValue is exception");
		}
		return biometricLaunched;
	}

	/**
	 * Validation and ticket-exchange calls never trigger global UI; other requests opt out through
	 * isAutoTrigger: the hybrid requests of web pages are not handled here.
	 */
	private static boolean shouldSkipHandling(WuBaRequest request) {
		String url = request.getRequest().getUrl();
		// 跳过部分接口的冲突处理
		if (url.startsWith(ApiUrls.getPpuValidateUrl()) || url.startsWith(ApiUrls.getPpuValidateSwitchAccountUrl())) {
			return true;
		} else if (url.startsWith(ApiUrls.getTicketExchangeUrl())) {
			return true;
		}
		// Any other request is handled only when it is flagged as auto-trigger.
		return !request.getRequest().isAutoTrigger();
	}

	/**
	 * 跳转到一个web页面
	 */
	private static void handleJumpWeb(final WuBaRequest prevRequest, final PassportCommonBean passportBean) {
		String requestUrl = prevRequest.getRequest().getUrl();
		String webViewUrl = passportBean.getUrl();
		String title = passportBean.getTitle();
		String businessToken = passportBean.getBusinessToken();
		String jumpWebType = null;
		// With a business token, a callback is registered under it so the web page's result is
		// handed to prevRequest's callback as if the request itself had answered. The page then
		// opens in handle_business mode. Without a token, jumpWebType stays null.
		if (!TextUtils.isEmpty(businessToken)) {
			EventCenter.addEvent(businessToken, new ILoginCallback() {
				@Override
				public void onResult(Object object) {
					handleJumpResult((PassportCommonBean) object);
				}

				public void handleJumpResult(PassportCommonBean object) {
					LOGGER.d(TAG, "handleJumpWeb:onHandleEvent");
					// Passes the page's bean with a null second argument.
					prevRequest.callback(object, null);
				}
			});
			jumpWebType = "handle_business";
		}
		LOGGER.d(TAG, "handleJumpWeb:Prev-requestUrl:" + requestUrl + " webViewUrl:" + webViewUrl + " title:" + title + " businessToken:" + businessToken +
				" jumpWebType:" + jumpWebType);
		UserCommonWebActivity.startWebActivity(LoginSettings.appContext, title, webViewUrl, jumpWebType, businessToken);
	}

	private static void handleNoop(WuBaRequest request, BaseCommonBean bean) {

	}

	/**
	 * Shows the guide dialog only when the bean asks for it, reporting event 10250 with action
	 * show, appeal or cancel. Appeal opens the guide URL as a business page. The page's result,
	 * like cancel and back, calls setJumpToOtherFail with the original bean.
	 */
	private static boolean handleGuildTip(final PassportCommonBean passportBean) {
		if (passportBean.isShowGuildTip()) {
			ReportBuilder.create(10250L).withParam("action", "show").report();
			alertBusiness = new AlertBusiness();
			// The title is empty, guideMsg is the positive button text and "取消" is the negative
			// one. The body view below shows the bean's msg.
			alertBusiness.showDialog("", passportBean.getActionBean().getGuideMsg(), "取消", new IDialogCallback() {
				@Override
				public void onPositiveBtnClick() {
					ReportBuilder.create(10250L).withParam("action", "appeal").report();
					UserCommonWebActivity.openBusinessPage(passportBean.getActionBean().getGuideUrl(),
							EventCenter.addEventAndGetToken(new ILoginCallback() {
								@Override
								public void onResult(Object object) {
									handleAppealResult((PassportCommonBean) object);
								}

								public void handleAppealResult(PassportCommonBean object) {
									UserCenter userCenter = UserCenter.getUserInstance();
									// Uses the captured passportBean, not the object returned by
									// the page.
									userCenter.setJumpToOtherFail(passportBean);
								}
							}));
				}

				@Override
				public void onNegativeBtnClick() {
					ReportBuilder.create(10250L).withParam("action", "cancel").report();
					UserCenter userCenter = UserCenter.getUserInstance();
					userCenter.setJumpToOtherFail(passportBean);
				}

				@Override
				public void onBackClick() {
					ReportBuilder.create(10250L).withParam("action", "cancel").report();
					UserCenter userCenter = UserCenter.getUserInstance();
					userCenter.setJumpToOtherFail(passportBean);
				}

			}, new DialogCustomViewCallback() {
				@Override
				public View createCustomView(Activity activity) {
					TextView view = new TextView(activity);
					view.setText(passportBean.getMsg());
					view.setGravity(Gravity.START);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(DensityUtils.dip2px(activity, 15.0F), DensityUtils.dip2px(activity, 41.0F),
							DensityUtils.dip2px(activity, 15.0F), DensityUtils.dip2px(activity, 33.0F));
					view.setLayoutParams(params);

					view.setTextColor(Color.parseColor("#333333"));

					return view;
				}
			});

			return true;
		}
		return false;
	}
}
