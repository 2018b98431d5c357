package com.telnetor.sdk.logic.purerecharge;

import android.content.Intent;
import android.text.TextUtils;

import com.telnetor.sdk.R;
import com.telnetor.sdk.api.ResultManager;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.base.model.PayOutcome;
import com.telnetor.sdk.body.CookieManager2;
import com.telnetor.sdk.callback.ResultDispatcher;
import com.telnetor.sdk.core.model.ChannelInfo;
import com.telnetor.sdk.core.model.OrderModel;
import com.telnetor.sdk.logic.recharge.RechargeApi;
import com.telnetor.sdk.order.Order;
import com.telnetor.sdk.pay.ali.Alipay;
import com.telnetor.sdk.pay.ali.AlipaySignModel;
import com.telnetor.sdk.pay.wechat.WeChatPay;
import com.telnetor.sdk.pay.wechat.WeChatSignModel;
import com.telnetor.sdk.task.TaskManager2;

import java.util.HashMap;

/**
 * A recharge with no SDK page: the way to pay ("way_of_pay": "wechat" or "alipay") is given by the
 * caller. The flow asks the recharge server for that way's channel, places the recharge, opens
 * the pay app, confirms the order with the server and hands the result to the app's listener,
 * as the recharge screen does.
 */
public class PureRechargeFlow extends ResultDispatcher implements com.telnetor.sdk.api.Pay58ResultCallback,
        com.telnetor.sdk.base.api.Pay58ResultCallback {
    private static final String TAG = PureRechargeFlow.class.getSimpleName();

    private final PureRechargeSession session;
    private RechargeApi request;
    private Order order;
    private String payType;
    private int state;
    private boolean done;

    public PureRechargeFlow(PureRechargeSession session) {
        this.session = session;
    }

    public void start(Intent intent) {
        // The intent must carry an "order" extra. The cookie is parsed before the first request so
        // it goes with every call.
        order = (Order) intent.getSerializableExtra("order");
        CookieManager2.parseCookie(order.getParameter("cookie"));
        payType = intent.getStringExtra("way_of_pay");
        request = new RechargeApi(TAG, intent.getStringExtra("balance_type"), this);
        // Registered for both the current and the deprecated WeChat result path, so a reply on
        // either reaches this flow.
        ResultManager.getIstance().setWXResultListener(this);
        ResultManager.getIstance().setDeprecatedWXResultListener(this);
        session.showLoading(session.getString(R.string.pay58sdk_loading));
        // First step: fetch the channels; handleSuccess takes it on under "getrechargeinfo".
        request.fetchRechargeInfo(order);
    }

    /** 1 while a payment is out in the pay app, else 0. */
    public int getState() {
        return state;
    }

    public String getPayType() {
        return payType;
    }

    /** The user is back from the pay app and it said nothing: the server tells how it went. */
    public void onTimeout() {
        // Only while a payment is out: before the pay app opens, or after the end, a timeout does
        // nothing.
        if (state == 1) {
            // Scene "home" makes a still-processing order end with result 3 instead of 1.
            queryOrder("home");
        }
    }

    public void pay58ResultCallback(PayOutcome outcome) {
        pay58ResultCallback((PayResult) outcome);
    }

    @Override
    public void pay58ResultCallback(com.telnetor.sdk.common.PayResult result) {
        pay58ResultCallback((PayResult) result);
    }

    @Override
    public void pay58ResultCallback(PayResult result) {
        session.dismissLoading();
        // 0 and 9000 both count as the pay app's success, which the server must still confirm. Any
        // code not listed leaves state at 1, so onTimeout can still query the order.
        switch (result.result) {
            case 0:
            case 9000:
                queryOrder("success");
                break;
            case -1:
                complete(-1, session.getString(R.string.dialog_pay_fail));
                break;
            case -2:
                complete(-2, session.getString(R.string.pay58sdk_rec_cancel));
                break;
            default:
                break;
        }
    }

    @Override
    public void handleSuccess(String api, Object data, HashMap params) {
        // After the end, or once the screen is released, replies are dropped.
        if (done || session.isReleased()) {
            return;
        }
        session.dismissLoading();
        if (TextUtils.equals("getrechargeinfo", api)) {
            ChannelInfo channel = params == null ? null : (ChannelInfo) params.get("channelInfo");
            // Any payType other than "alipay" takes the WeChat channel.
            String channelId = channel == null ? null : TextUtils.equals(payType, "alipay") ? channel.alipay : channel.wechat;
            // With no channel info, or no channel for this way, the recharge cannot be placed.
            if (TextUtils.isEmpty(channelId)) {
                complete(-1, session.getString(R.string.dialog_pay_fail));
                return;
            }
            order.setParameter("channelId", channelId);
            order.setParameter("payWayPayId", payType);
            session.showLoading(session.getString(R.string.pay58sdk_loading));
            request.recharge(order);
        } else if (TextUtils.equals("recharge", api)) {
            String code = params == null ? null : (String) params.get("code");
            // Only server code "0" lets the payment start.
            if (!TextUtils.equals("0", code)) {
                complete(-1, session.getString(R.string.not_recharge_online));
            } else if (TextUtils.equals(payType, "alipay")) {
                AlipaySignModel sign = (AlipaySignModel) data;
                // queryOrder needs payid; without it no confirmation is ever asked for.
                order.setParameter("payid", sign.payid);
                // Set before the pay app opens, so a timeout right after the user returns queries
                // the order.
                state = 1;
                Alipay alipay = session.createAlipay();
                alipay.setPayResultListener(this);
                // A ready rechargeInfo string is used as it is; without one the sign model is
                // passed.
                if (TextUtils.isEmpty(sign.rechargeInfo)) {
                    alipay.alipay(sign);
                } else {
                    alipay.alipay(sign.rechargeInfo);
                }
            } else {
                WeChatSignModel sign = (WeChatSignModel) data;
                order.setParameter("payid", sign.payid);
                WeChatPay pay = session.createWeChatPay(sign);
                // Both checks end the flow before state becomes 1.
                if (!pay.checkWXAppInstall()) {
                    complete(-1, session.getString(R.string.WXApp_not_install));
                } else if (!pay.checkPaySupported()) {
                    complete(-1, session.getString(R.string.WXApp_not_supported_pay));
                } else {
                    state = 1;
                    pay.sendRequest();
                }
            }
        } else if (TextUtils.equals("getorder", api)) {
            OrderModel model = (OrderModel) data;
            // Only status "success" counts; a null model or any other status is a failure.
            if (model != null && TextUtils.equals(model.status, "success")) {
                complete(0, session.getString(R.string.dialog_pay_success));
            } else {
                complete(-1, session.getString(R.string.dialog_pay_fail));
            }
        }
    }

    @Override
    public void handleError(String api, String errorCode, String errorMsg, HashMap params) {
        if (done || session.isReleased()) {
            return;
        }
        session.dismissLoading();
        // An error message containing this text means the order is still being processed, so the
        // result is 1 or 3, not a failure.
        if (TextUtils.equals("getorder", api) && !TextUtils.isEmpty(errorMsg) && errorMsg.contains("订单处理中")) {
            String scene = params == null ? null : (String) params.get("sdkScene");
            if (TextUtils.equals(scene, "home")) {
                complete(3, session.getString(R.string.dialog_pay_home_order_in_progress));
            } else {
                complete(1, session.getString(R.string.dialog_pay_order_in_progress));
            }
        } else {
            // The server's own message is shown when there is one.
            complete(-1, TextUtils.isEmpty(errorMsg) ? session.getString(R.string.dialog_pay_fail) : errorMsg);
        }
    }

    private void queryOrder(String scene) {
        // Nothing is sent after the end, or before a payid exists.
        if (done || TextUtils.isEmpty(order.getParameter("payid"))) {
            return;
        }
        session.showLoading(session.getString(R.string.loading_check_order_status));
        request.fetchOrder(order, scene);
    }

    /** The one end of the flow: the app's listener gets the result (a recharge, pay type 1). */
    private void complete(int code, String message) {
        // Runs once: a later call, e.g. a pay result arriving after a failure, is ignored.
        if (done) {
            return;
        }
        done = true;
        state = 0;
        // Cancels this flow's requests, all tagged TAG, so none of them answers after the end.
        TaskManager2.getInstance().cancelByTag(TAG);
        PayResult result = new PayResult();
        result.payType = 1;
        result.result = code;
        result.message = message;
        ResultManager.getIstance().resultCallback(result);
        // The screen closes last, after the listener has the result.
        session.finish();
    }
}
