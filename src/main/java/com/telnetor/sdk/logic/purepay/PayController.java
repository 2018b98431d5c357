/*
 * Runs one payment for the order carried by the launching intent. A getinfo request picks the
 * channel and checks whether the account balance covers the order. A pay request then returns
 * signing data, which goes to the WeChat or Alipay client, or, for balance pay, a result that is
 * used at once. A getorder query confirms the outcome. Each finished branch stores the single
 * result field and calls onPayComplete, which delivers it to ResultManager, marks the controller
 * destroyed so late network callbacks are ignored, and finishes the activity. The activity calls
 * recheckPayment on resume to query WeChat orders whose client result has not come back.
 */
package com.telnetor.sdk.logic.purepay;

import android.content.Intent;
import android.text.TextUtils;

import com.telnetor.sdk.R;
import com.telnetor.sdk.api.ResultManager;
import com.telnetor.sdk.base.api.Pay58ResultCallback;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.base.result.PayErrorResult;
import com.telnetor.sdk.body.CookieManager2;
import com.telnetor.sdk.callback.ResultDispatcher;
import com.telnetor.sdk.core.model.ChannelInfo;
import com.telnetor.sdk.core.model.GetInfoModel;
import com.telnetor.sdk.core.model.OrderModel;
import com.telnetor.sdk.core.model.PayInfo;
import com.telnetor.sdk.logic.pay.PayRequestBuilder;
import com.telnetor.sdk.order.Order;
import com.telnetor.sdk.pay.ali.Alipay;
import com.telnetor.sdk.pay.ali.AlipaySignModel;
import com.telnetor.sdk.pay.wechat.WeChatPay;
import com.telnetor.sdk.pay.wechat.WeChatSignModel;
import com.telnetor.sdk.task.TaskManager2;
import com.telnetor.sdk.utils.ErrorLogger;

import java.util.HashMap;

public class PayController implements Pay58ResultCallback,
        PayCallbacks.Listener {
    private static final String TAG = PayController.class.getSimpleName();

    private Order order;
    private PayRequestBuilder payRequester;
    /**
     * Set by onPayComplete or onViewDestroyed; once true, handleSuccess and handleError return
     * without touching the flow.
     */
    protected boolean destroyed = false;
    /**
     * Outcome handed to ResultManager by onPayComplete, so each branch must assign it before
     * calling onPayComplete.
     */
    private PayResult result;
    /**
     * True once a pay response arrives and cleared when a client result comes in, so
     * recheckPayment only queries while a client result is still outstanding.
     */
    private boolean payResponded = false;
    private String payWay;
    private boolean useBalancePay;
    /**
     * Account balance minus order amount, filled from getinfo only when balance pay is requested;
     * zero or more means the balance covers the order.
     */
    private double balance;
    /**
     * Scene sent with getorder: "home" when rechecking on resume, "success" when a client result
     * started the check.
     */
    private String returnScene;
    private PayView view;
    /**
     * Set by a -2 client result and cleared by each new pay request, so a cancelled order is not
     * rechecked on resume.
     */
    private boolean cancelled;

    /**
     * Receives the responses to the getinfo, pay and getorder requests that payRequester sends,
     * told apart by method name.
     */
    private ResultDispatcher requestCallback = new ResultDispatcher() {
        @Override
        public void handleSuccess(String method, Object data, HashMap param) {
            view.dismissLoading();
            if (destroyed) {
                return;
            }

            // First step: pick the channel id for the chosen way, then send the pay request.
            if (TextUtils.equals(method, "getinfo")) {
                GetInfoModel getInfoModel = (GetInfoModel) data;
                ChannelInfo channelInfo = null;
                if (getInfoModel != null) {
                    channelInfo = getInfoModel.channelInfo;
                }
                // A missing channel list fails the order.
                if (channelInfo == null) {
                    result = buildFailure();
                    onPayComplete();
                    return;
                }
                // Example: orderMoney "10.00" and accountBalance "12.5" give 2.5, so getPayWay
                // switches to "accountBalance"; a balance of "8" gives -2 and keeps the intent's
                // way.
                if (useBalancePay) {
                    balance = amountDifference(order.getParameter("orderMoney"),
                            getInfoModel.accountBalance);
                }

                // Ways other than wechat and alipay, including accountBalance, send an empty
                // channel id.
                String channelId = "";
                if (TextUtils.equals(getPayWay(), "wechat")) {
                    // An empty wechat channel fails the order when wechat is the chosen way.
                    if (TextUtils.isEmpty(channelInfo.wechat)) {
                        result = buildFailure();
                        onPayComplete();
                        return;
                    }
                    channelId = channelInfo.wechat;
                } else if (TextUtils.equals(getPayWay(), "alipay")) {
                    channelId = channelInfo.alipay;
                }

                payByChannel(channelId);
            } else if (TextUtils.equals(method, "pay")) {
                if (param != null) {
                    String resCode = (String) param.get("resCode");
                    if (TextUtils.equals("0", resCode)) {
                        String way = getPayWay();
                        if (TextUtils.equals(way, "wechat")) {
                            WeChatSignModel model = (WeChatSignModel) data;
                            order.setParameter("payid", model.payid);
                            payByWeChat(model);
                        } else if (TextUtils.equals(way, "alipay")) {
                            AlipaySignModel model = (AlipaySignModel) data;
                            if (model != null) {
                                order.setParameter("payid", model.payid);
                            }
                            payByAlipay(model);
                        } else {
                            PayInfo model = (PayInfo) data;
                            order.setParameter("payid", model.payId);
                            PayErrorResult payErrorResult = new PayErrorResult();
                            payErrorResult.result = model.result;
                            payErrorResult.message = model.message;
                            pay58ResultCallback(payErrorResult);
                        }
                    }
                    payResponded = true;
                }
            } else if (TextUtils.equals(method, "getorder")) {
                // Only a status of exactly "success" counts as paid; a null model or any other
                // status fails the order.
                OrderModel model = (OrderModel) data;
                if (model != null && TextUtils.equals(model.status, "success")) {
                    result = buildSuccess();
                } else {
                    result = buildFailure();
                }
                onPayComplete();
            }
        }

        @Override
        public void handleError(String method, String errCode, String errMsg, HashMap mapParams) {
            if (destroyed) {
                return;
            }
            if (view != null) {
                view.dismissLoading();
            }

            // The literal text "null" is treated like an empty message and replaced by the generic
            // request error.
            if (TextUtils.isEmpty(errMsg) || TextUtils.equals(errMsg, "null")) {
                errMsg = view.getString(R.string.request_error3);
            }

            if (TextUtils.equals(method, "getinfo")) {
                result = buildFailure();
            } else if (TextUtils.equals(method, "pay")) {
                String message = errMsg;
                // A non-empty error code replaces the server message with a code-based message.
                if (!TextUtils.isEmpty(errCode)) {
                    message = "出错啦！错误码：" + errCode;
                }

                result = buildFailResult(message);
            } else if (TextUtils.equals(method, "getorder")) {
                // A message containing the in-progress text gives code 3 when the request's
                // sdkScene is "home" and code 1 otherwise.
                if (!TextUtils.isEmpty(errMsg) && errMsg.contains("订单处理中")) {
                    if (TextUtils.equals((String) mapParams.get("sdkScene"), "home")) {
                        result = buildHomeInProgress();
                    } else {
                        result = buildInProgress();
                    }
                } else {
                    result = buildFailure();
                }
            }
            // Every request error ends the flow, so no request is retried.
            onPayComplete();
        }
    };

    private double amountDifference(String payMoney, String balance) {
        return parseAmount(balance) - parseAmount(payMoney);
    }

    public PayController(PayView view) {
        view.setListener(this);
        this.view = view;
    }

    /**
     * Result codes used here: 0 success, -1 failure, -2 cancelled, 1 in progress, 3 in progress
     * after returning home; payType is always 0.
     */
    private PayResult buildResult(int errorCode, String errorMessage) {
        PayResult result = new PayResult();
        result.payType = 0;
        result.result = errorCode;
        result.message = errorMessage;
        return result;
    }

    private PayResult buildFailure() {
        return buildResult(-1, view.getString(R.string.dialog_pay_fail));
    }

    private PayResult buildSuccess() {
        return buildResult(0, view.getString(R.string.dialog_pay_success));
    }

    private PayResult buildCancelled() {
        return buildResult(-2, view.getString(R.string.pay58sdk_rec_cancel));
    }

    private PayResult buildFailResult(String desc) {
        return buildResult(-1, desc);
    }

    private PayResult buildInProgress() {
        return buildResult(1, view.getString(R.string.dialog_pay_order_in_progress));
    }

    private PayResult buildHomeInProgress() {
        return buildResult(3, view.getString(R.string.dialog_pay_home_order_in_progress));
    }

    @Override
    public void onPayComplete() {
        // Cancels pending requests under TAG, the same tag given to PayRequestBuilder, so no
        // response arrives after the result is delivered.
        TaskManager2.getInstance().cancelByTag(TAG);
        ResultManager.getIstance().resultCallback(result);
        destroyed = true;
        view.finishActivity();
    }

    /**
     * 读取支付参数并请求支付信息
     */
    protected void readIntent(Intent data) {
        // Fields must be filled and payRequester built before submitOrder, because the getinfo
        // response reads them; the WeChat listener is registered last.
        useBalancePay = data.getBooleanExtra("use_balance_pay", false);
        // 获取订单数据
        order = (Order) data.getSerializableExtra("order");
        CookieManager2.parseCookie(order.getParameter("cookie"));
        payWay = data.getStringExtra("way_of_pay");
        payRequester = new PayRequestBuilder(TAG,
                "300",requestCallback);
        submitOrder(order);
        ResultManager.getIstance().setWXResultListener(this);
    }

    private void submitOrder(Order order) {
        view.showMessage(view.getString(R.string.pay58sdk_loading));
        payRequester.getInfo(order);
    }

    /**
     * accountpay is "1" with balance pay and "2" without; cancelled is reset so a fresh attempt
     * can be rechecked on resume.
     */
    public void payByChannel(String channelId) {
        view.showMessage(view.getString(R.string.pay58sdk_loading));
        order.setParameter("accountpay", useBalancePay ? "1" : "2");
        order.setParameter("channelId", channelId);
        order.setParameter("payWayPayId", getPayWay());
        payRequester.pay(order);
        cancelled = false;
    }

    /**
     * Before getinfo sets balance it is 0, so this returns "accountBalance" whenever balance pay
     * was requested; after getinfo it does so only when the balance covers the order.
     */
    private String getPayWay() {
        if (useBalancePay && balance >= 0) {
            return "accountBalance";
        }
        return payWay;
    }

    /**
     * 微信支付
     */
    private void payByWeChat(WeChatSignModel model) {
        // A missing model only shows a toast and leaves the flow open.
        if (model == null) {
            view.showToast("支付订单错误");
            return;
        }
        WeChatPay pay = view.createWeChatPay(model);
        // Each dialog shown here, once dismissed, fails the order through onDialogDismissed and
        // onPayComplete.
        if (pay.checkWXAppInstall()) {
            boolean pay_result = pay.checkPaySupported();
            if (pay_result){
                pay.sendRequest();
            }else {
                view.showDialog(view.getString(R.string.WXApp_not_supported_pay),
                        view.getString(R.string.ok));
            }

        } else {
            view.showDialog(view.getString(R.string.WXApp_not_install),
                    view.getString(R.string.ok));
        }
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay(AlipaySignModel model) {
        if (model == null) {
            view.showToast("支付订单错误");
            return;
        }
        Alipay alipay = view.createAlipay();
        alipay.setPayResultListener(this);
        // A non-empty rechargeInfo string is sent in place of the model.
        if (TextUtils.isEmpty(model.rechargeInfo)) {
            alipay.alipay(model);
        } else {
            alipay.alipay(model.rechargeInfo);
        }
    }

    /**
     * Only sets the failure; PayView calls onPayComplete right after to deliver it.
     */
    @Override
    public void onDialogDismissed() {
        result = buildFailure();
    }

    @Override
    public void onViewDestroyed() {
        destroyed = true;
    }

    /**
     * Returns 0 for null or unparsable text, since the exception is caught; " 12.50 " parses to
     * 12.5.
     */
    private double parseAmount(String data) {
        double result = 0;
        try {
            result = Double.parseDouble(data.trim());
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * payid is stored from the pay response; without it no query or loading message is shown.
     */
    private void checkOrderStatus() {
        if (TextUtils.isEmpty(order.getParameter("payid"))) {
            return;
        }
        view.showMessage(view.getString(R.string.loading_check_order_status));
        payRequester.getOrder(order, returnScene);
    }

    /**
     * 回到页面后查询支付结果
     */
    public void recheckPayment() {
        // Only the intent's payWay is checked, not getPayWay(), and only while a pay response is
        // waiting for its client result.
        if (cancelled) {
            return;
        }
        if (payResponded && TextUtils.equals(payWay, "wechat")) {
            returnScene = "home";
            checkOrderStatus();
        }
    }

    /**
     * Reached from the Alipay listener, from ResultManager for WeChat, and from the balance path;
     * 0 and 9000 mean the client reported payment, which is then confirmed with the server.
     */
    @Override
    public void pay58ResultCallback(PayResult result) {
        view.dismissLoading();
        // Clearing this stops a later resume from querying the same order again; codes other than
        // 0, 9000, -1 and -2 leave the flow open.
        payResponded = false;
        returnScene = "success";
        PayErrorResult payResult = (PayErrorResult) result;
        int errorCode = payResult.result;
        switch (errorCode) {
            case 0:
            case 9000:
                checkOrderStatus();
                break;
            case -1:
                this.result = buildFailure();
                onPayComplete();
                break;
            case -2:
                this.result = buildCancelled();
                cancelled = true;
                ErrorLogger.log("tag", "主动回调"+payResult.result + " " + payResult.message);
                onPayComplete();
                break;
        }
    }
}
