/*
 * Singleton that decides whether to show the protocol consent dialog and runs the agree/refuse
 * dialog loop. showTipWithCallback first checks the dialogShowing flag. shouldShowDialog then
 * applies per-type force flags from config, or else compares the version saved in LoginPrefs with
 * the config version. Agreeing saves the version, dismisses, and runs the callback. Refusing opens
 * a second dialog that either reopens the agreement or reports an error. dialogShowing is set
 * before showing and cleared only in dismissDialogs, so each flow must reach that method before
 * another dialog can appear.
 */
package com.dortefen.loginsdk.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.dortefen.loginsdk.config.CommonConfig;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.internal.InternalDispatcher;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.report.LoginReport;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.views.base.AnimatedDialog;

public final class ProtocolDialogTipManager {

	private static final String TAG = "ProtocolDialogTipMgr";

	private static final String AGREE_PROTOCOL_VERSION_KEY = "agree-protocol-version";

	/**
	 * These are the values read from the login and register dialog-status config keys.
	 */
	public static final int STATUS_NONE = 0;//正常逻辑
	public static final int STATUS_FORCE_SHOW = 1;//总是弹
	public static final int STATUS_FORCE_HIDE = 2;//永不弹

	private static ProtocolDialogTipManager instance;

	/**
	 * Holds whichever of the agree or refuse dialogs was shown last; each show replaces it.
	 */
	private AnimatedDialog currentDialog;

	private AnimatedDialog backupDialog;

	private boolean dialogShowing = false;

	public interface ProtocolCallback {
		void onComplete();
	}

	private ProtocolDialogTipManager() {
	}

	public void showTip(Activity activity, Bundle params, int tipType) {
		showTipWithCallback(activity, params, tipType, null);
	}

	public void showTipWithCallback(final Activity activity, final Bundle params, final int tipType, final ProtocolCallback callback) {
		LOGGER.d(TAG, "show Protocol Dialog Tip");

		// While a flow is active, further calls return without running their callback.
		if (dialogShowing) {
			return;
		}

		if (shouldShowDialog(tipType)) {
			dialogShowing = true;
			showAgreeDialog(activity, params, tipType, callback);
		} else {
			LOGGER.d(TAG, "条件满足，不用弹窗");
			if (callback != null) {
				callback.onComplete();
			}
		}
	}

	/**
	 * Force flags apply only to the login, gateway, and register tip types. Other types, and
	 * status 0, fall through to the version comparison.
	 */
	private boolean shouldShowDialog(int tipType) {
		if (tipType == LoginProtocolController.LOGIN_TIPS || tipType == LoginProtocolController.GATEWAY_TIPS) {
			int forceStatus = CommonConfig.getInt("login-protocol-dialog-status");
			if (forceStatus == STATUS_FORCE_SHOW) {//直接弹
				LOGGER.d(TAG, "登录页面强开，直接弹");
				return true;
			} else if (CommonConfig.getInt("login-protocol-dialog-status") == STATUS_FORCE_HIDE) {//直接不弹
				LOGGER.d(TAG, "登录页面强关，不用弹");
				return false;
			}
		} else if (tipType == LoginProtocolController.REGISTER_TIPS) {
			int forceStatus = CommonConfig.getInt("register-protocol-dialog-status");
			if (forceStatus == STATUS_FORCE_SHOW) {//直接弹
				LOGGER.d(TAG, "注册页强开，直接弹");
				return true;
			} else if (CommonConfig.getInt("register-protocol-dialog-status") == STATUS_FORCE_HIDE) {//直接不弹
				LOGGER.d(TAG, "注册页强关，不用弹");
				return false;
			}
		}

		return isProtocolVersionUpdated();
	}

	/**
	 * 判断协议版本是否已更新
	 */
	private boolean isProtocolVersionUpdated() {
		// Defaults to -1 when no agreement has been saved, so any config version of 0 or above
		// shows the dialog. A saved 3 against a config 5 also shows it.
		long agreeVersion = LoginPrefs.getLong(AGREE_PROTOCOL_VERSION_KEY, -1L);
		long serviceVersion = CommonConfig.getLong("protocol-dialog-version");
		LOGGER.d(TAG, "protocolVersionHasUpdate , agreeVersion:" + agreeVersion + " , serviceVersion:" + serviceVersion);
		return serviceVersion > agreeVersion;
	}

	/**
	 * 同意协议后，保持同意版本
	 */
	private void saveAgreedVersion() {
		// Saves the current config version, so the dialog stays hidden until config reports a
		// higher one.
		LoginPrefs.putLong(AGREE_PROTOCOL_VERSION_KEY, CommonConfig.getLong("protocol-dialog-version"));
	}

	private void showAgreeDialog(final Activity activity,final Bundle params,final int tipType,final ProtocolCallback callback) {
		LoginReport.trackEventById(10190L);
		try {
			AnimatedDialog.Builder dialogBuilder = new AnimatedDialog.Builder(activity);
			dialogBuilder.setTitleWithFlag("温馨提示", false)
					.setMessageDecorator(new ProtocolDialogData(params, tipType))
					.setPositiveButton("同意", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							LoginReport.trackEventById(10191L);
							// Dismissing first clears dialogShowing before the version is saved
							// and the callback runs.
							ProtocolDialogTipManager.this.dismissDialogs();
							saveAgreedVersion();

							// 同意事件回调
							if (null != callback) {
								callback.onComplete();
							}
						}
					})
					.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							LoginReport.trackEventById(10192L);

							// 不同意，弹出提示框
							dialog.dismiss();
							// Only this dialog is dismissed; dialogShowing stays true because the
							// flow continues in the refuse dialog.
							showRefuseDialog(activity, params, tipType, callback);
						}
					})
					.setTextSizes(17f, 15f)
					.setGravity(Gravity.LEFT)
					.setButtonTextSizes(15f, 15f)
					.setBackBlocked(true)
					.setCancelableOnTouchOutside(false);

			currentDialog = dialogBuilder.create();
			currentDialog.show();
		} catch (Exception e) {
			// After a build or show failure, dismissDialogs resets the flag so a later call can
			// try again; the callback is not run.
			e.printStackTrace();
			dismissDialogs();
		}
	}

	private void showRefuseDialog(final Activity activity,final Bundle params,final int tipType, final ProtocolCallback callback) {
		LoginReport.trackEventById(10193L);

		try {
			AnimatedDialog.Builder dialogBuilder = new AnimatedDialog.Builder(activity);
			dialogBuilder.setMessage(CommonConfig.getString("RefuseProtocol"))
					.setPositiveButton("继续流程", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							LoginReport.trackEventById(10194L);

							// 继续流程
							dialog.dismiss();
							// Returns to the agreement dialog, so the user can move between the
							// two dialogs any number of times.
							showAgreeDialog(activity, params, tipType, callback);
						}
					})
					.setNegativeButton("退出流程", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							LoginReport.trackEventById(10195L);

							// 退出流程
							ProtocolDialogTipManager.this.dismissDialogs();
							// Ends the flow by reporting the refusal rather than by invoking the
							// callback.
							finishActivity(activity);
						}
					})
					.setTextSizes(17f, 15f)
					.setButtonTextSizes(15f, 15f)
					.setBackBlocked(true)
					.setCancelableOnTouchOutside(false);

			currentDialog = dialogBuilder.create();
			currentDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			dismissDialogs();
		}
	}

	private void finishActivity(Activity activity) {
		// Reports code -18 through InternalDispatcher before sending the instant error through
		// Dispatcher2.
		InternalDispatcher.notifyCallback(-18, true, "未同意相关协议", null);

		// This default request, with operate 1, is kept if reading the request from the activity's
		// intent throws.
		Request request = new Request.Builder().setOperate(1).create();
		try {
			Intent intent = activity.getIntent();
			request = Dispatcher2.getRequest(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Dispatcher2.notifyInstantError("未同意相关协议", request);
	}

	public void dismissDialogs() {
		// The flag is cleared before any dismiss call, so it resets even if a dismiss throws.
		dialogShowing = false;

		if (currentDialog != null) {
			currentDialog.dismiss();
			currentDialog = null;
		}

		if (backupDialog != null) {
			backupDialog.dismiss();
			backupDialog = null;
		}
	}

	/**
	 * The instance is created lazily on the first call and reused afterward.
	 */
	public static ProtocolDialogTipManager getInstance() {
		if (instance == null) {
			instance = new ProtocolDialogTipManager();
		}
		return instance;
	}
}
