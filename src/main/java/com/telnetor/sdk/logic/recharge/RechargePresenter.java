/*
 * Runs the recharge flow between RechargeView and the server calls in RechargeApi. The intent
 * gives the enabled pay ways and order; recharge info fills the screen, a recharge call returns a
 * signed Alipay or WeChat request that is launched, and the SDK's pay result or a later order
 * query settles the outcome. Server responses arrive in handleSuccess and handleError keyed by API
 * name, and resultCode, wechatPending, cancelled and sdkScene carry state between those responses,
 * the pay callbacks and the activity's resume retries. The PayResult built along the way is handed
 * to ResultManager only in onDestroy.
 */
package com.telnetor.sdk.logic.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telnetor.sdk.R;
import com.telnetor.sdk.api.Pay58ResultCallback;
import com.telnetor.sdk.api.ResultManager;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.base.result.PayErrorResult;
import com.telnetor.sdk.core.model.AccountInfoModel;
import com.telnetor.sdk.core.model.ChannelInfo;
import com.telnetor.sdk.core.model.GiftInfoModel;
import com.telnetor.sdk.core.model.OrderModel;
import com.telnetor.sdk.callback.ResultDispatcher;
import com.telnetor.sdk.task.TaskManager2;
import com.telnetor.sdk.order.AgentModel;
import com.telnetor.sdk.order.Order;
import com.telnetor.sdk.order.WayToPayModel;
import com.telnetor.sdk.pay.ali.Alipay;
import com.telnetor.sdk.pay.ali.AlipaySignModel;
import com.telnetor.sdk.pay.wechat.WeChatPay;
import com.telnetor.sdk.pay.wechat.WeChatSignModel;
import com.telnetor.sdk.utils.ErrorLogger;

import java.util.HashMap;

public class RechargePresenter extends ResultDispatcher implements Pay58ResultCallback, com.telnetor.sdk.base.api.Pay58ResultCallback, RechargeCallbacks.RechargeCallback {
	private static final String TAG = RechargePresenter.class.getSimpleName();

	/**
	 * Pay-way switches keyed "wechat", "alipay" and "cash"; buildWayToPayModel expects the first
	 * two keys to be present.
	 */
	private HashMap<String, Boolean> payEnable;
	private Order order;
	private RechargeView view;
	private Bundle bundle;
	private RechargeApi request;
	private ChannelInfo channelInfo;
	/**
	 * Stays null, and is delivered as null, unless one of the resolve or handling paths sets it
	 * before onDestroy.
	 */
	private PayResult result = null;
	/**
	 * Set in onDestroy so late server responses are ignored after the view has been released.
	 */
	private boolean destroyed = false;
	/**
	 * -1 after any server error, 1 or 3 when a query finds the order still processing (3 for the
	 * home scene), otherwise the code from the last pay callback.
	 */
	private int resultCode;
	/**
	 * True from launching a WeChat payment until a pay callback arrives; resume retries are made
	 * only while it is set.
	 */
	private boolean wechatPending;
	private boolean cancelled;
	private int giftRetryCount;
	private boolean needGiftRetry;
	private String sdkScene;

	public RechargePresenter(RechargeView view) {
		this.view = view;
		this.view.setCallback(this);
	}

	private PayResult buildResult(int rc, String msg) {
		PayResult rst = new PayResult();
		rst.payType = 1;
		rst.result = rc;
		rst.message = msg;
		return rst;
	}

	private void startAlipay(AlipaySignModel signModel) {
		if (signModel == null) {
			view.showToast("支付订单错误");
		} else {
			view.showMessage("正在支付...");
			Alipay alipay = view.createAlipay();
			alipay.setPayResultListener(this);
			if (TextUtils.isEmpty(signModel.rechargeInfo)) {
				alipay.alipay(signModel);
			} else {
				alipay.alipay(signModel.rechargeInfo);
			}

		}
	}

	private void startWeChatPay(WeChatSignModel signModel) {
		WeChatPay wxPay = view.createWeChatPay(signModel);
		if (wxPay.checkWXAppInstall()) {
			if (wxPay.checkPaySupported()) {
				wxPay.sendRequest();
			} else {
				view.showConfirmDialog(view.getStringById(R.string.WXApp_not_supported_pay), view.getStringById(R.string.ok));
			}
		} else {
			view.showConfirmDialog(view.getStringById(R.string.WXApp_not_install), view.getStringById(R.string.ok));
		}
	}

	private PayResult successResult() {
		// Result codes: 0 success, -1 failure, -2 cancel, 1 order processing, 3 processing found
		// on return to the app.
		return buildResult(0, view.getStringById(R.string.dialog_pay_success));
	}

	private PayResult failResult() {
		return buildResult(-1, view.getStringById(R.string.dialog_pay_fail));
	}

	private PayResult cancelResult() {
		return buildResult(-2, view.getStringById(R.string.pay58sdk_rec_cancel));
	}

	private PayResult inProgressResult() {
		return buildResult(1, view.getStringById(R.string.dialog_pay_order_in_progress));
	}

	private PayResult homeInProgressResult() {
		return buildResult(3, view.getStringById(R.string.dialog_pay_home_order_in_progress));
	}

	/**
	 * Picks the default pay way, preferring WeChat over Alipay; returns null without channel info
	 * or when neither is enabled.
	 */
	private WayToPayModel buildWayToPayModel() {
		WayToPayModel model = new WayToPayModel();
		if (channelInfo == null) {
			return null;
		}

		if (payEnable.get("wechat").booleanValue()) {
			model.payId = "wechat";
			model.id = channelInfo.wechat;
		} else if (payEnable.get("alipay").booleanValue()) {
			model.payId = "alipay";
			model.id = channelInfo.alipay;
		} else {
			return null;
		}

		return model;
	}

	@Override
	public void resolveResult() {
		// Codes 1 and 3 keep the in-progress outcome; anything else, including the initial 0, is
		// reported as a failure.
		if (resultCode == 1) {
			result = inProgressResult();
		} else if (resultCode == 3) {
			result = homeInProgressResult();
		} else {
			result = failResult();
		}
	}

	/**
	 * The order, pay-way map and balance type must arrive as extras; the WeChat result listeners
	 * are registered before the first request so a payment result always has a receiver.
	 */
	public void initFromIntent(Intent intent) {
		try {
			payEnable = (HashMap<String, Boolean>) intent.getSerializableExtra("payenable");
			order = (Order) intent.getSerializableExtra("order");
			String balanceType = intent.getStringExtra("balance_type");
			boolean resultViewAvailable = intent.getBooleanExtra("pay_results_view_available", false);
			request = new RechargeApi(TAG, balanceType, this);
			view.setOrder(order);
			view.setResultViewAvailable(resultViewAvailable);
			bundle = new Bundle();
			bundle.putSerializable("payenable", payEnable);
			ResultManager.getIstance().setWXResultListener(this);
			ResultManager.getIstance().setDeprecatedWXResultListener(this);
			loadRechargeInfo(order);
			sendStatistics("1", "");
		} catch (Exception e) {
		}
	}

	@Override
	public void loadRechargeInfo(Order order) {
		view.showMessage(view.getStringById(R.string.pay58sdk_loading));
		request.fetchRechargeInfo(order);
	}

	@Override
	public void setOrderMoney(String money) {
		order.setParameter("orderMoney", money);
	}

	@Override
	public void handleSuccess(String api, Object data, HashMap params) {
		// Loading is dismissed after the destroyed check, as in handleError.
		if (destroyed) {
			return;
		}
		view.dismissLoading();
		if (TextUtils.equals("getrechargeinfo", api)) {
			if (params == null) {
				return;
			}
			view.showRefreshState(false);
			AccountInfoModel accountInfoModel = (AccountInfoModel) params.get("accountInfo");
			channelInfo = (ChannelInfo) params.get("channelInfo");
			if (accountInfoModel != null) {
				view.showAccountInfo(accountInfoModel);
			}
			if (channelInfo != null) {
				// Cash is never offered here, and a wallet whose channel id is empty is switched
				// off before the pay ways are shown.
				payEnable.put("cash", false);
				if (TextUtils.isEmpty(channelInfo.alipay)) {
					payEnable.put("alipay", false);
				}
				if (TextUtils.isEmpty(channelInfo.wechat)) {
					payEnable.put("wechat", false);
				}
				bundle.putSerializable("payenable", payEnable);
				bundle.putSerializable("pay_channel_info", channelInfo);
				view.setPayWays(bundle);
				view.selectPayWay(buildWayToPayModel());
			}
		} else if (TextUtils.equals("getgiftinfo", api)) {
			GiftInfoModel model = (GiftInfoModel) data;
			view.showGiftInfo(model);
		} else if (TextUtils.equals("recharge", api)) {
			// "0" means a signed payment request was returned, and "2" means recharging must go
			// through an agent whose contact is shown.
			String code = (String) params.get("code");
			if (TextUtils.equals("0", code)) {
				String wayPayId = view.getPayId();
				if (TextUtils.equals(wayPayId, "alipay")) {
					AlipaySignModel alipaySignModel = (AlipaySignModel) data;
					if (alipaySignModel != null) {
						// Stores the payid so a later order query can find this payment.
						order.setParameter("payid", alipaySignModel.payid);
					}
					startAlipay(alipaySignModel);
				} else if (TextUtils.equals(wayPayId, "wechat")) {
					WeChatSignModel weChatSignModel = (WeChatSignModel) data;
					order.setParameter("payid", weChatSignModel.payid);
					startWeChatPay(weChatSignModel);
					// Set after the request is sent so a resume before any callback re-queries the
					// order.
					wechatPending = true;
				}
			} else if (TextUtils.equals("2", code)) {
				view.getStringById(R.string.not_recharge_online);
				AgentModel model = (AgentModel) data;
				view.showConfirmDialog("请联系您的代理商完成充值\n\r联系方式：" + model.mobile, view.getStringById(R.string.ok));
			}
		} else if (TextUtils.equals("getorder", api)) {
			String scene;
			OrderModel orderModel = (OrderModel) data;
			AccountInfoModel accountInfoModel = null;
			if (params != null) {
				accountInfoModel = (AccountInfoModel) params.get("accountInfo");
				scene = (String) params.get("sdkScene");
				if (TextUtils.equals(scene, "home")) {
					ErrorLogger.log("tag", "home 键 getOrder 返回");
				}
			}
			// Only the status "success" counts as paid; a missing model or any other status is a
			// failure.
			if (orderModel != null && TextUtils.equals(orderModel.status, "success")) {
				result = successResult();
				view.showSuccess(orderModel, accountInfoModel);
			} else {
				result = failResult();
				view.showOkDialog(view.getStringById(R.string.dialog_pay_fail));
			}
		}
	}

	@Override
	public void sendStatistics(String event, String button) {
		request.sendStatistics(order, event, button);
	}

	@Override
	public void handleError(String api, String resultCode, String message, HashMap params) {
		if (destroyed) {
			return;
		}
		view.dismissLoading();
		// A literal "null" message is treated like an empty one.
		if (TextUtils.isEmpty(message) || TextUtils.equals(message, "null")) {
			message = view.getStringById(R.string.request_error3);
		}
		this.resultCode = -1;
		if (TextUtils.equals("getrechargeinfo", api)) {
			// An empty code or one naming an exception is taken as a transport failure and offers
			// refresh; a server error code shows the failure view.
			if (TextUtils.isEmpty(resultCode) || resultCode.contains("Exception")) {
				view.showRefreshState(true);
			} else {
				view.showFailView();
			}
		} else if (TextUtils.equals("getgiftinfo", api)) {
			view.showGiftInfo((GiftInfoModel) null);
			// Failures are counted only for calls that asked for retry; with the counter at 0, the
			// fourth such failure brings it to 4 > 3 and shows the dialog, and each later failure
			// shows it again.
			if (needGiftRetry) {
				giftRetryCount++;
			}
			if (needGiftRetry && giftRetryCount > 3) {
				view.showQueryFailDialog();
			}
		} else if (TextUtils.equals("recharge", api)) {
			if (!TextUtils.isEmpty(resultCode)) {
				message = "出错啦！错误码：" + resultCode;
			}
			// 100052 gets its own duplicate-payment dialog; other non-empty codes are shown as
			// part of the error message.
			if (TextUtils.equals(resultCode, "100000")) {
				view.showOkDialog("出错了，请您稍后再试");
			} else if (TextUtils.equals(resultCode, "100052")) {
				view.showDuplicatePayDialog();
			} else {
				view.showConfirmDialog(message, "确定");
			}
		} else if (TextUtils.equals("getorder", api)) {
			// A processing marker in the message means the order is not settled yet: the home
			// scene records code 3 and reports the query failure, and any other scene records 1
			// and opens the failure page.
			if (!TextUtils.isEmpty(message) && message.contains("订单处理中")) {
				String scene = (String) params.get("sdkScene");
				if (TextUtils.equals(scene, "home")) {
					this.resultCode = 3;
					view.showOkDialog(view.getStringById(R.string.order_query_fail));
				} else {
					this.resultCode = 1;
					view.openFailPage();
				}
			} else {
				view.showOkDialog(message);
			}
		}
	}

	@Override
	public void loadGiftInfo(boolean needRetry) {
		needGiftRetry = needRetry;
		request.fetchGiftInfo(order);
	}

	/**
	 * Cancels outstanding requests under this tag, delivers the result, then marks the presenter
	 * destroyed before the view is dropped, so responses that still arrive return early.
	 */
	@Override
	public void onDestroy() {
		TaskManager2.getInstance().cancelByTag(TAG);
		ResultManager.getIstance().resultCallback(result);
		destroyed = true;
		view.close();
		view = null;
	}

	public void queryOrderStatus(String msg) {
		// No payid means no payment was started, so there is nothing to query.
		if (TextUtils.isEmpty(order.getParameter("payid"))) {
			return;
		}
		view.showMessage(msg);
		request.fetchOrder(order, sdkScene);
	}

	@Override
	public void resolveFailureResult() {
		if (resultCode == -1) {
			result = failResult();
		} else {
			result = cancelResult();
		}
	}

	@Override
	public void submitRecharge() {
		if (view.isNetworkConnected()) {
			view.showMessage(view.getStringById(R.string.pay58sdk_loading));
			// The chosen way and pay id go onto the order first because addOrderParams reads them.
			order.setParameter("channelId", view.getWayId());
			order.setParameter("payWayPayId", view.getPayId());
			request.recharge(order);
			cancelled = false;
		} else {
			// Without a network the request is skipped and the view is asked to handle payment
			// instead.
			view.startPayment();
		}
	}

	@Override
	public void checkOrderStatus() {
		queryOrderStatus(view.getStringById(R.string.loading_check_order_status));
	}


	public void retryWechatQuery() {
		// Runs only while a WeChat payment is pending, not cancelled and WeChat is still selected;
		// the "home" scene routes a still-processing reply to code 3.
		if (!cancelled && wechatPending && TextUtils.equals(view.getPayId(), "wechat")) {
			sdkScene = "home";
			queryOrderStatus("");
		}
	}

	@Override
	public void pay58ResultCallback(PayResult rst) {
		view.dismissLoading();
		// Assumes the result is a PayErrorResult; clearing wechatPending and setting sdkScene
		// stops resume retries from querying again.
		PayErrorResult payResult = (PayErrorResult) rst;
		resultCode = payResult.result;
		wechatPending = false;
		sdkScene = "success";
		switch (payResult.result) {
			// Failure or cancel shows the message and blocks further resume retries; 0 or 9000
			// confirms with the server. Other codes only update resultCode.
			case -1:
			case -2:
				view.showAlert(payResult.message);
				cancelled = true;
				ErrorLogger.log("tag", "主动回调" + payResult.result + " " + payResult.message);
				break;
			case 0:
			case 9000:
				checkOrderStatus();
				break;
		}
	}

	@Override
	public void pay58ResultCallback(com.telnetor.sdk.common.PayResult rst) {
		pay58ResultCallback((PayResult) rst);
	}

}
