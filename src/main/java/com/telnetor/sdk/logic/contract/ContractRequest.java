/*
 * Builds request parameter sets for contract operations from an Order and passes each to the
 * PayTaskDispatcher singleton, along with a fixed action name, this instance's contractTag and the
 * ResultDispatcher given at construction. Most actions start from buildBaseParams, which copies
 * the buyer, merchant, timestamp, nonce and base signature from the order and adds fixed source
 * markers and device descriptors. Each action method then appends its own keys. submitEntrust
 * builds its whole set itself, so it carries no merchantFrom or pageType. Nothing here reads a
 * result or keeps state between calls; outcomes go to the stored callback.
 */
package com.telnetor.sdk.logic.contract;

import android.text.TextUtils;

import com.telnetor.sdk.net.RequestParams2;
import com.telnetor.sdk.callback.ResultDispatcher;
import com.telnetor.sdk.core.dispatch.PayTaskDispatcher;
import com.telnetor.sdk.order.Order;
import com.telnetor.sdk.utils.DeviceInfo2;

public class ContractRequest {
	/**
	 * Passed unchanged to every dispatcher call as the request tag, so the callback can tell which
	 * caller a reply belongs to.
	 */
	private String contractTag;
	private ResultDispatcher callback;
	
	public ContractRequest(String contractTag, ResultDispatcher listener) {
        this.contractTag = contractTag;
        this.callback = listener;
    }
	
	/**
	 * Builds the full set inline rather than from buildBaseParams. Changes to the shared keys
	 * there must be repeated here by hand.
	 */
	void submitEntrust(Order order) {
		RequestParams2 params = new RequestParams2();
        // The order's "channelId" is sent as "sdkChannelId" and "buyAccountId" as "userId" below.
        // Server key names and order key names differ throughout this class.
        params.addString("sdkChannelId", order.getParameter("channelId"));
        params.addString("merId", order.getParameter("merid"));
        params.addString("planId", order.getParameter("planId"));
        params.addString("contractCode", order.getParameter("contractCode"));
        params.addString("accountName", order.getParameter("accountName"));
        params.addString("notifyUrl", order.getParameter("notifyUrl"));
        params.addString("sign", order.getParameter("sign"));
        params.addString("userId", order.getParameter("buyAccountId"));
        params.addString("timeStamp", order.getParameter("timeStamp"));
        params.addString("nonceStr", order.getParameter("nonceStr"));
        params.addString("baseSign", order.getParameter("baseSign"));
        params.addString("returnApp", order.getParameter("returnApp"));
        params.addString("v1", order.getParameter("v1"));
        params.addString("v2", order.getParameter("v2"));
        params.addString("v3", order.getParameter("v3"));

        // Fixed markers, independent of the order, that identify the calling platform and SDK
        // source.
        params.addString("platfrom", "app");
        params.addString("sdkFrom", "1");

        params.addString("systemType", "1");
        params.addString("appPackageName", DeviceInfo2.getEncodedPackageName());
        params.addString("appVersionName", DeviceInfo2.getVersionName());
        params.addString("appVersionCode", DeviceInfo2.getVersionCode());
        // Brand and model are joined with no separator.
        String phoneType = DeviceInfo2.getBrand() + DeviceInfo2.getModel();
        // Spaces become underscores, e.g. brand "Brand" and model "A 10" give "BrandA 10", which
        // is sent as "BrandA_10". "unknown" is sent only when the joined string is empty.
        params.addString("phoneType", (!TextUtils.isEmpty(phoneType)) ? phoneType.replace(" ", "_") : "unknown");
        params.addString("systemVersion", DeviceInfo2.getOsVersion());

        PayTaskDispatcher.getInstance().submitStatus("entrust", contractTag, params, callback);
	}

	
	/**
	 * Returns a fresh parameter set holding the keys every action except submitEntrust shares.
	 * Callers add action keys to the returned object afterwards, so a key added here is sent by
	 * all of them.
	 */
	private RequestParams2 buildBaseParams(Order order) {
        RequestParams2 params = new RequestParams2();
        params.addString("userId", order.getParameter("buyAccountId"));
        params.addString("merId", order.getParameter("merid"));
        params.addString("timeStamp", order.getParameter("timeStamp"));
        params.addString("nonceStr", order.getParameter("nonceStr"));
        params.addString("baseSign", order.getParameter("baseSign"));
        params.addString("sdkFrom", "1");
        // Present only in the base set; submitEntrust never sends merchantFrom.
        params.addString("merchantFrom", order.getParameter("merchantFrom"));
        params.addString("platFrom", "app");

        params.addString("systemType", "1");
        params.addString("appPackageName", DeviceInfo2.getEncodedPackageName());
        params.addString("appVersionName", DeviceInfo2.getVersionName());
        params.addString("appVersionCode", DeviceInfo2.getVersionCode());
        String phoneType = DeviceInfo2.getBrand() + DeviceInfo2.getModel();
        params.addString("phoneType", (!TextUtils.isEmpty(phoneType)) ? phoneType.replace(" ", "_") : "unknown");
        params.addString("systemVersion", DeviceInfo2.getOsVersion());
        // Always the constant from getPageType.
        params.addString("pageType", getPageType());

        return params;
    }
	
	
	/**
	 * Adds the contract identifiers to the base set. Here the order's channelId goes out under the
	 * key "channelId", not "sdkChannelId".
	 */
	void queryEntrust(Order order) {
        RequestParams2 params = buildBaseParams(order);
        params.addString("v1", order.getParameter("v1"));
        params.addString("v2", order.getParameter("v2"));
        params.addString("v3", order.getParameter("v3"));
        params.addString("planId", order.getParameter("planId"));
        params.addString("channelId", order.getParameter("channelId"));
        params.addString("contractCode", order.getParameter("contractCode"));
        PayTaskDispatcher.getInstance().submitBind("queryentrust", contractTag, params, callback);
    }
	
	/**
	 * Base set plus the recharge-specific keys from addContractOrderParams.
	 */
	void submitContractRecharge(Order order) {
        RequestParams2 params = buildBaseParams(order);
        addContractOrderParams(params, order);
        PayTaskDispatcher.getInstance().submitUnbind("pappay/contractrecharge", contractTag, params, callback);
    }
	
	/**
	 * Sends only the base set, with no action-specific keys.
	 */
	void queryChannelInfo(Order order) {
        RequestParams2 params = buildBaseParams(order);
        PayTaskDispatcher.getInstance().submitRefresh("getchannelinfo", contractTag, params, callback);
    }
	
	private String getPageType() {
        return "18";
    }
	
	/**
	 * processType is sent as "sdkScene"; callers may pass an empty string. The pay id is read from
	 * the lower-case order key "payid".
	 */
	void queryOrder(Order order, String processType) {
        RequestParams2 params = buildBaseParams(order);
        params.addString("payId", order.getParameter("payid"));
        params.addString("planId", order.getParameter("planId"));
        params.addString("channelId", order.getParameter("channelId"));
        params.addString("contractCode", order.getParameter("contractCode"));
        params.addString("sdkScene", processType);
        PayTaskDispatcher.getInstance().submitRecharge("getorder", contractTag, params, callback);
    }
	
	/**
	 * Base set plus the order keys from addOrderParams, which differ from those in
	 * addContractOrderParams.
	 */
	void submitContractOrder(Order order) {
        RequestParams2 params = buildBaseParams(order);
        addOrderParams(params, order);
        PayTaskDispatcher.getInstance().submitBalance("pappay/contractorder", contractTag, params, callback);
    }
	
	/**
	 * Mutates the given params and returns the same object; submitContractOrder ignores the return
	 * value.
	 */
	private RequestParams2 addOrderParams(RequestParams2 params, Order order) {
        params.addString("orderId", order.getParameter("orderId"));
        params.addString("accountType", order.getParameter("accountType"));
        params.addString("orderMoney", order.getParameter("orderMoney"));
        params.addString("sdkChannelId", order.getParameter("channelId"));
        params.addString("cityId", order.getParameter("cityId"));
        // Lower-case order keys "starttime", "endtime" and "payfrom" are sent in camel case.
        params.addString("startTime", order.getParameter("starttime"));
        params.addString("endTime", order.getParameter("endtime"));
        params.addString("payFrom", order.getParameter("payfrom"));
        params.addString("productName", order.getParameter("productName"));
        params.addString("productDesc", order.getParameter("productDesc"));
        params.addString("notifyUrl", order.getParameter("notifyUrl"));
        params.addString("sign", order.getParameter("sign"));
        // limitPay is sent only when non-empty. Every other key here is added whatever
        // getParameter returns for it.
        if (!TextUtils.isEmpty(order.getParameter("limitPay"))) {
            params.addString("limitPay", order.getParameter("limitPay"));
        }
        params.addString("extensionInfo", order.getParameter("extensionInfo"));
        params.addString("tradeType", "APP");

        params.addString("planId", order.getParameter("planId"));
        params.addString("contractCode", order.getParameter("contractCode"));
        params.addString("accountName", order.getParameter("accountName"));
        params.addString("contractNotifyUrl", order.getParameter("contractNotifyUrl"));
        return params;
    }
	
	/**
	 * Unlike addOrderParams, this sends "channelId" rather than "sdkChannelId" and sends no start
	 * or end time. It adds several optional keys plus the device id and SDK version string.
	 */
	private RequestParams2 addContractOrderParams(RequestParams2 params, Order order) {
        params.addString("orderId", order.getParameter("orderId"));
        params.addString("accountType", order.getParameter("accountType"));
        params.addString("orderMoney", order.getParameter("orderMoney"));
        params.addString("channelId", order.getParameter("channelId"));
        params.addString("cityId", order.getParameter("cityId"));
        params.addString("payFrom", order.getParameter("payfrom"));
        params.addString("productName", order.getParameter("productName"));
        params.addString("productDesc", order.getParameter("productDesc"));
        params.addString("notifyUrl", order.getParameter("notifyUrl"));
        params.addString("sign", order.getParameter("sign"));

        // Each optional key is sent only when the order has a non-empty value, so an absent value
        // leaves the key out of the request entirely.
        if (!TextUtils.isEmpty(order.getParameter("giftMoney"))) {
            params.addString("giftMoney", order.getParameter("giftMoney"));
        }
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
        params.addString("extensionInfo", order.getParameter("extensionInfo"));


        // Fixed trade type, the same as in addOrderParams.
        params.addString("tradeType", "APP");


        params.addString("planId", order.getParameter("planId"));
        params.addString("contractCode", order.getParameter("contractCode"));
        params.addString("accountName", order.getParameter("accountName"));
        params.addString("contractNotifyUrl", order.getParameter("contractNotifyUrl"));

        // The device id and the hard-coded SDK version string are sent only with contract recharge
        // requests.
        params.addString("phoneId", DeviceInfo2.getDeviceId());
        params.addString("sdkVersion", "3.4.202");
        return params;
    }
	
}
