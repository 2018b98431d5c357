/*
 * Turns an Order's parameters into request parameter sets for the recharge screen's server calls.
 * Each public method starts from buildBaseParams, adds fields for its call, and submits through
 * PayTaskDispatcher under the same tag and ResultDispatcher, so every response reaches one
 * callback and all of them can be cancelled by tag. The balance type given at construction picks
 * both the reqVs request field and the statistics page type.
 */
package com.telnetor.sdk.logic.recharge;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.telnetor.sdk.core.dispatch.PayTaskDispatcher;
import com.telnetor.sdk.net.RequestParams2;
import com.telnetor.sdk.callback.ResultDispatcher;
import com.telnetor.sdk.order.Order;
import com.telnetor.sdk.utils.DeviceInfo2;
import com.telnetor.sdk.utils.Des3;

public class RechargeApi {
	private String tag;
	private String balanceType;
	private ResultDispatcher callback;

	public RechargeApi(String tag, String balanceType, ResultDispatcher callback) {
		this.tag = tag;
		this.balanceType = balanceType;
		this.callback = callback;
	}

	/**
	 * Adds the payment fields for the recharge call to params and returns the same object.
	 * Required fields are always sent, even when empty, while limitPay, financeCo, contractNo,
	 * expireDate, cashExpiryDate and signMoney are added only when non-empty. The appid is sent
	 * Des3-encoded, and channelId and payWayPayId must already be set on the order by the caller.
	 */
	private RequestParams2 addOrderParams(RequestParams2 params, Order order) {
		params.addString("sdkChannelId", order.getParameter("channelId"));
		params.addString("payWayPayId", order.getParameter("payWayPayId"));
		params.addString("appid", Des3.encode(order.getParameter("appid")));
		params.addString("orderId", order.getParameter("orderId"));
		params.addString("merchantFrom", order.getParameter("merchantFrom"));
		params.addString("userTrueName", order.getParameter("userTrueName"));
		params.addString("userCreId", order.getParameter("userCreId"));
		params.addString("productName", order.getParameter("productName"));
		params.addString("productDesc", order.getParameter("productDesc"));
		params.addString("notifyUrl", order.getParameter("notifyUrl"));
		if (!TextUtils.isEmpty(order.getParameter("limitPay"))) {
			params.addString("limitPay", order.getParameter("limitPay"));
		}
		if (!TextUtils.isEmpty(order.getParameter("financeCo"))) {
			params.addString("financeCo", order.getParameter("financeCo"));
		}
		if (!TextUtils.isEmpty(order.getParameter("contractNo"))) {
			params.addString("contractNo", order.getParameter("contractNo"));
		}
		if (!TextUtils.isEmpty(order.getParameter("expireDate"))) {
			params.addString("expireDate", order.getParameter("expireDate"));
		}
		if (!TextUtils.isEmpty(order.getParameter("cashExpiryDate"))) {
			params.addString("cashExpiryDate", order.getParameter("cashExpiryDate"));
		}
		params.addString("orderMoney", order.getParameter("orderMoney"));
		if (!TextUtils.isEmpty(order.getParameter("signMoney"))) {
			params.addString("signMoney", order.getParameter("signMoney"));
		}
		return params;
	}

	/**
	 * Maps the balance type to the reqVs value: "100" gives "1", "200" gives "2", and "300" or any
	 * other value, null included, gives "3".
	 */
	private String convertRechargeType(String balanceType) {
		if (TextUtils.equals(balanceType, "100")) {
			return "1";
		} else if (TextUtils.equals(balanceType, "200")) {
			return "2";
		} else if (TextUtils.equals(balanceType, "300")) {
			return "3";
		} else {
			return "3";
		}
	}

	/**
	 * Builds the statistics payload as a JSON object of account, app, device and event fields,
	 * then Des3-encodes its string form so it travels as one sendData parameter. buttonValue is
	 * always "2".
	 */
	private String buildStatisData(Order order, String event, String button) {
		JSONObject object = new JSONObject();
		object.put("userId", order.getParameter("buyAccountId"));
		object.put("merId", order.getParameter("merid"));
		object.put("accountType", order.getParameter("accountType"));
		object.put("payFrom", order.getParameter("payfrom"));
		object.put("platFrom", "app");
		object.put("pageType", toPageType(balanceType));
		object.put("systemType", "1");
		object.put("appPackageName", DeviceInfo2.getPackageName());
		object.put("appVersionName", DeviceInfo2.getVersionName());
		object.put("appVersionCode", DeviceInfo2.getVersionCode());
		// Brand and model are joined with no separator, and spaces become underscores, so "Acme"
		// and "X 10" give "AcmeX_10"; "unknown" is used only when the joined text is empty.
		String device = DeviceInfo2.getBrand() + DeviceInfo2.getModel();
		if (!TextUtils.isEmpty(device)) {
			device = device.replace(" ", "_");
		} else {
			device = "unknown";
		}
		object.put("phoneType", device);
		object.put("phoneId", DeviceInfo2.getDeviceId());
		object.put("sdkVersion", "3.4.202");
		object.put("systemVersion", DeviceInfo2.getSystemVersion());
		object.put("accountPay", order.getParameter("accountpay"));
		object.put("channelId", order.getParameter("channelId"));
		object.put("eventType", event);
		object.put("buttonType", button);
		object.put("buttonValue", "2");

		return Des3.encode(object.toString());
	}

	/**
	 * Maps the balance type to the page type in the statistics: "100" gives "11", "200" gives
	 * "14", and everything else gives "1".
	 */
	private String toPageType(String pageType) {
		String pageStatisType;
		if (TextUtils.equals(pageType, "100")) {
			pageStatisType = "11";
		} else if (TextUtils.equals(pageType, "200")) {
			pageStatisType = "14";
		} else if (TextUtils.equals(pageType, "300")) {
			pageStatisType = "1";
		} else {
			pageStatisType = "1";
		}
		return pageStatisType;

	}

	/**
	 * Fields shared by every request except statistics: account and merchant ids, the order's
	 * timestamp, nonce and signatures copied unchanged, fixed platform markers, app and device
	 * details, and the reqVs mapping. extensionInfo is included only when non-empty.
	 */
	private RequestParams2 buildBaseParams(Order order) {
		RequestParams2 params = new RequestParams2();
		params.addString("userId", order.getParameter("buyAccountId"));
		params.addString("merId", order.getParameter("merid"));
		params.addString("accountType", order.getParameter("accountType"));
		params.addString("cityId", order.getParameter("cityId"));
		params.addString("payFrom", order.getParameter("payfrom"));
		params.addString("timeStamp", order.getParameter("timeStamp"));
		params.addString("nonceStr", order.getParameter("nonceStr"));
		params.addString("baseSign", order.getParameter("baseSign"));
		params.addString("sign", order.getParameter("sign"));
		params.addString("sdkFrom", "1");
		params.addString("platFrom", "app");
		params.addString("systemType", "1");
		params.addString("appPackageName", DeviceInfo2.getPackageName());
		params.addString("appVersionName", DeviceInfo2.getVersionName());
		params.addString("appVersionCode", DeviceInfo2.getVersionCode());
		String device = DeviceInfo2.getBrand() + DeviceInfo2.getModel();
		if (!TextUtils.isEmpty(device)) {
			device = device.replace(" ", "_");
		} else {
			device = "unknown";
		}
		params.addString("reqVs", convertRechargeType(balanceType));
		params.addString("phoneType", device);
		params.addString("phoneId", DeviceInfo2.getDeviceId());
		params.addString("sdkVersion", "3.4.202");
		if (!TextUtils.isEmpty(order.getParameter("extensionInfo"))) {
			params.addString("extensionInfo", order.getParameter("extensionInfo"));
		}
		return params;
	}

	public void fetchRechargeInfo(Order order) {
		RequestParams2 params = buildBaseParams(order);
		params.addString("appid", Des3.encode(order.getParameter("appid")));
		params.addString("merchantFrom", order.getParameter("merchantFrom"));
		// Both appid, Des3-encoded here as in the recharge call, and merchantFrom are needed only
		// for the info lookup.
		PayTaskDispatcher.getInstance().submitCheck("getrechargeinfo", tag, params, callback);
	}

	/**
	 * Queries the result of an order, identified by its payid, once payment was attempted.
	 * sdkScene records why the query runs, and the presenter reads it back from the response
	 * params to tell a query after returning to the app from one after an explicit result.
	 */
	public void fetchOrder(Order order, String sdkScene) {
		RequestParams2 params = buildBaseParams(order);
		params.addString("payId", order.getParameter("payid"));
		params.addString("extensionInfo", order.getParameter("extensionInfo"));
		params.addString("sdkScene", sdkScene);
		PayTaskDispatcher.getInstance().submitRecharge("getorder", tag, params, callback);
	}

	/**
	 * Sends only the encoded payload and none of the base fields.
	 */
	public void sendStatistics(Order order, String event, String button) {
		RequestParams2 params = new RequestParams2();
		params.addString("sendData", buildStatisData(order, event, button));
		PayTaskDispatcher.getInstance().submitQuery("sendStatisData", tag, params, callback);
	}

	/**
	 * The gift lookup depends on the amount, so orderMoney must be set on the order before this
	 * call.
	 */
	public void fetchGiftInfo(Order order) {
		RequestParams2 params = buildBaseParams(order);
		params.addString("orderMoney", order.getParameter("orderMoney"));
		PayTaskDispatcher.getInstance().submitCancel("getgiftinfo", tag, params, callback);
	}

	/**
	 * Combines the base fields with the payment fields from addOrderParams into one recharge
	 * request.
	 */
	public void recharge(Order order) {
		RequestParams2 params = buildBaseParams(order);
		addOrderParams(params, order);
		PayTaskDispatcher.getInstance().submitConfirm("recharge", tag, params, callback);
	}

}
