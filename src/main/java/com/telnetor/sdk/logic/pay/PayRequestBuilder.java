/*
 * Builds the form parameters for each server call of the payment page and submits them through
 * PayTaskDispatcher. Each request gets a fixed type string, and all carry the tag given at
 * construction so they can be cancelled together. Every request except statistics starts from
 * buildBaseParams, which adds user, merchant, signing and device fields taken from the Order and
 * DeviceInfo2; call-specific fields are added on top. Responses go straight to the listener, which
 * switches on the type string. The balance type given at construction selects the pageType and
 * reqVs values.
 */
package com.telnetor.sdk.logic.pay;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.telnetor.sdk.net.RequestParams2;
import com.telnetor.sdk.callback.ResultDispatcher;
import com.telnetor.sdk.core.dispatch.PayTaskDispatcher;
import com.telnetor.sdk.order.Order;
import com.telnetor.sdk.utils.Des3;
import com.telnetor.sdk.utils.DeviceInfo2;

import java.util.HashMap;

public class PayRequestBuilder {
    /**
     * Cancellation tag shared by every request from this builder.
     */
    private String tag;
    /**
     * Balance type from the launch intent; only the values "100" and "200" change the derived
     * values from their defaults.
     */
    private String payScene;
    private ResultDispatcher listener;
    /**
     * Forwards responses to listener and drops them when listener is null; the requests in this
     * class pass listener itself.
     */
    public ResultDispatcher callback = new ResultDispatcher() {

        @Override
        public void handleSuccess(String tag, Object model, HashMap otherMessage) {
            if (listener != null) {
                listener.handleSuccess(tag, model, otherMessage);
            }
        }

        @Override
        public void handleError(String tag, String errorCode, String errorMessage,
                                HashMap otherMessage) {
            if (listener != null) {
                listener.handleError(tag, errorCode, errorMessage, otherMessage);
            }
        }
    };

    public PayRequestBuilder(String tag, String balancetype, ResultDispatcher listener) {
        this.tag = tag;
        this.payScene = balancetype;
        this.listener = listener;
    }

    // 获取支付信息
    public void getInfo(Order order) {
        RequestParams2 rp = buildBaseParams(order);
        rp.addString("accountType", order.getParameter("accountType"));
        rp.addString("merchantFrom", order.getParameter("merchantFrom"));
        rp.addString("cityId", order.getParameter("cityId"));
        // appid is Des3-encoded before sending, both here and in fillPayParams.
        rp.addString("appid", Des3.encode(order.getParameter("appid")));
        rp.addString("extensionInfo", order.getParameter("extensionInfo"));

        // "getinfo" is the type string that PayPresenter matches on both success and error.
        PayTaskDispatcher.getInstance().submitPay("getinfo", tag, rp, listener);
    }

    // 获取订单
    public void getOrder(Order order, String sdkScene) {
        RequestParams2 rp = buildBaseParams(order);
        rp.addString("payId", order.getParameter("payid"));
        rp.addString("extensionInfo", order.getParameter("extensionInfo"));

        // sdkScene comes from the presenter's scene field and is read back from otherMessage in
        // the response handlers.
        rp.addString("sdkScene", sdkScene);
        PayTaskDispatcher.getInstance().submitRecharge("getorder", tag, rp, listener);
    }

    // 参数整理
    private RequestParams2 buildBaseParams(Order order) {
        // Copies the three signing values from the order unchanged.
        RequestParams2 rp = new RequestParams2();
        rp.addString("userId", order.getParameter("buyAccountId"));
        rp.addString("merId", order.getParameter("merid"));

        // 公共参数
        rp.addString("timeStamp", order.getParameter("timeStamp"));
        rp.addString("nonceStr", order.getParameter("nonceStr"));
        rp.addString("baseSign", order.getParameter("baseSign"));

        rp.addString("sdkFrom", "1");
        rp.addString("platFrom", "app");
        rp.addString("systemType", "1");
        rp.addString("appPackageName", DeviceInfo2.getEncodedPackageName());
        rp.addString("appVersionName", DeviceInfo2.getVersionName());
        rp.addString("appVersionCode", DeviceInfo2.getVersionCode());
        // Example: brand "Acme" and model "Tab 8" give "AcmeTab_8". "unknown" is sent only when
        // the combined string is empty.
        String phoneType = DeviceInfo2.getBrand() + DeviceInfo2.getModel();
        if (!TextUtils.isEmpty(phoneType)) {
            phoneType = phoneType.replace(" ", "_");
        } else {
            phoneType = "unknown";
        }
        rp.addString("phoneType", phoneType);

        rp.addString("systemVersion", DeviceInfo2.getOsVersion());
        rp.addString("pageType", toPageType(payScene));
        rp.addString("reqVs", toReqVersion(payScene));
        // The same SDK version string is also sent in the statistics data.
        rp.addString("sdkVersion", "3.4.202");
        return rp;
    }

    /**
     * "100" gives "1" and "200" gives "2"; "300", null and any other value give "3".
     */
    private String toReqVersion(String payScene) {
        String reqVs = "3";
        if (TextUtils.equals(payScene, "100")) {
            reqVs = "1";
        } else if (TextUtils.equals(payScene, "200")) {
            reqVs = "2";
        } else if (TextUtils.equals(payScene, "300")) {
            reqVs = "3";
        }
        return reqVs;
    }

    // 统计接口
    public void sendStatisData(Order order, String eventType, String buttonType, String buttonValue) {
        // Statistics send a single field, sendData, holding the Des3-encoded JSON, with no base
        // parameters.
        RequestParams2 rp = new RequestParams2();
        rp.addString("sendData", buildStatisData(order, eventType, buttonType, buttonValue));

        PayTaskDispatcher.getInstance().submitQuery("sendStatisData", tag, rp, listener);
    }

    /**
     * accountPay and channelId are read from order parameters that doPay sets, so they reflect the
     * latest doPay, if any.
     */
    private String buildStatisData(Order order, String eventType, String buttonType, String buttonValue) {
        JSONObject obj = new JSONObject();
        obj.put("userId", order.getParameter("buyAccountId"));
        obj.put("merId", order.getParameter("merid"));
        obj.put("accountType", order.getParameter("accountType"));
        obj.put("payFrom", order.getParameter("payfrom"));
        obj.put("platFrom", "app");
        obj.put("pageType", toPageType(payScene));
        obj.put("systemType", "1");
        obj.put("appPackageName", DeviceInfo2.getEncodedPackageName());
        obj.put("appVersionName", DeviceInfo2.getVersionName());
        obj.put("appVersionCode", DeviceInfo2.getVersionCode());

        String phoneType = DeviceInfo2.getBrand() + DeviceInfo2.getModel();
        if (!TextUtils.isEmpty(phoneType)) {
            phoneType = phoneType.replace(" ", "_");
        } else {
            phoneType = "unknown";
        }
        obj.put("phoneType", phoneType);
        obj.put("phoneId", DeviceInfo2.getDeviceId());
        obj.put("sdkVersion", "3.4.202");
        obj.put("systemVersion", DeviceInfo2.getOsVersion());
        obj.put("accountPay", order.getParameter("accountpay"));
        obj.put("channelId", order.getParameter("channelId"));

        obj.put("eventType", eventType);
        obj.put("buttonType", buttonType);
        obj.put("buttonValue", buttonValue);
        return Des3.encode(obj.toString());
    }

    /**
     * "100" maps to "12" and "200" to "15"; anything else, including "300", maps to "2".
     */
    private String toPageType(String payScene) {
        String pageType = "2";
        if (TextUtils.equals(payScene, "100")) {
            pageType = "12";
        } else if (TextUtils.equals(payScene, "200")) {
            pageType = "15";
        } else if (TextUtils.equals(payScene, "300")) {
            pageType = "2";
        }
        return pageType;
    }

    // 获取打款信息
    protected void getTransferAccount(Order order) {
        RequestParams2 rp = buildBaseParams(order);
        rp.addString("accountType", order.getParameter("accountType"));
        rp.addString("extensionInfo", order.getParameter("extensionInfo"));

        // The type string "gettransferaccount" tells the presenter to store transfer details or,
        // on failure, to disable cash.
        PayTaskDispatcher.getInstance().submitRechargeContract("gettransferaccount", tag, rp, listener);
    }

    public void pay(Order order) {
        RequestParams2 rp = buildBaseParams(order);
        // Base fields are added first and pay fields on top, all in the same parameter set.
        fillPayParams(rp, order);

        PayTaskDispatcher.getInstance().submitPayContract("pay", tag, rp, listener);
    }

    private RequestParams2 fillPayParams(RequestParams2 rp, Order order) {
        // accountPay, balancePaid and limitPay are added only when non-empty; every other field is
        // sent even if the order lacks it.
        if (!TextUtils.isEmpty(order.getParameter("accountpay"))) {
            rp.addString("accountPay", order.getParameter("accountpay"));
        }

        rp.addString("sdkChannelId", order.getParameter("channelId"));
        rp.addString("payWayPayId", order.getParameter("payWayPayId"));

        rp.addString("appid", Des3.encode(order.getParameter("appid")));
        rp.addString("orderId", order.getParameter("orderId"));
        rp.addString("accountType", order.getParameter("accountType"));
        rp.addString("orderMoney", order.getParameter("orderMoney"));
        if (!TextUtils.isEmpty(order.getParameter("balancePaid"))) {
            rp.addString("balancePaid", order.getParameter("balancePaid"));
        }
        rp.addString("validPayTime", order.getParameter("validPayTime"));
        if (!TextUtils.isEmpty(order.getParameter("limitPay"))) {
            rp.addString("limitPay", order.getParameter("limitPay"));
        }

        rp.addString("cityId", order.getParameter("cityId"));
        // The order keys starttime, endtime and payfrom are lower case, while the names sent are
        // camel case.
        rp.addString("startTime", order.getParameter("starttime"));
        rp.addString("endTime", order.getParameter("endtime"));

        rp.addString("userTrueName", order.getParameter("userTrueName"));
        rp.addString("userCreId", order.getParameter("userCreId"));

        rp.addString("merchantFrom", order.getParameter("merchantFrom"));
        rp.addString("productName", order.getParameter("productName"));
        rp.addString("productDesc", order.getParameter("productDesc"));
        rp.addString("notifyUrl", order.getParameter("notifyUrl"));
        rp.addString("extensionInfo", order.getParameter("extensionInfo"));

        rp.addString("sign", order.getParameter("sign"));

        rp.addString("payFrom", order.getParameter("payfrom"));
        // The device id is sent with the pay request as well as in the statistics data.
        rp.addString("phoneId", DeviceInfo2.getDeviceId());
        return rp;
    }
}
