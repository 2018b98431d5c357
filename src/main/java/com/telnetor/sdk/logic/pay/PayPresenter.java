/*
 * Drives one payment session between the PaymentPage and the server. initFromIntent reads the
 * order and the enabled pay methods, then requests channel info through PayRequestBuilder.
 * Responses return to handleSuccess or handleError keyed by request tag ("getinfo",
 * "gettransferaccount", "pay", "getorder"); these update payEnable, pick a default pay way, launch
 * Alipay or WeChat, or show the order outcome. SDK pay results arrive in pay58ResultCallback and
 * lead to an order query, with resultCode, cancelled, wechatPending and scene carrying state
 * between callbacks. onClose delivers the PayResult built along the way, and finished then makes
 * late responses be ignored.
 */
package com.telnetor.sdk.logic.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telnetor.sdk.R;
import com.telnetor.sdk.api.Pay58ResultCallback;
import com.telnetor.sdk.api.ResultManager;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.base.result.PayErrorResult;
import com.telnetor.sdk.callback.ResultDispatcher;
import com.telnetor.sdk.core.model.ChannelInfo;
import com.telnetor.sdk.core.model.GetInfoModel;
import com.telnetor.sdk.core.model.OrderModel;
import com.telnetor.sdk.core.model.PayInfo;
import com.telnetor.sdk.core.model.TransferInfoModel;
import com.telnetor.sdk.order.AgentModel;
import com.telnetor.sdk.order.Order;
import com.telnetor.sdk.order.WayToPayModel;
import com.telnetor.sdk.pay.ali.Alipay;
import com.telnetor.sdk.pay.ali.AlipaySignModel;
import com.telnetor.sdk.pay.wechat.WeChatPay;
import com.telnetor.sdk.pay.wechat.WeChatSignModel;
import com.telnetor.sdk.task.TaskManager2;
import com.telnetor.sdk.utils.ErrorLogger;

import java.util.HashMap;
import java.util.List;

/**
 * Serves as the request listener for PayRequestBuilder, as the result listener for both SDK
 * payment interfaces, and as the page's PayCallback.
 */
public class PayPresenter extends ResultDispatcher implements Pay58ResultCallback, com.telnetor.sdk.base.api.Pay58ResultCallback, PayCallbacks.PayCallback {
    private static final String TAG = PayPresenter.class.getSimpleName();
    private PaymentPage payView;
    private PayRequestBuilder requestBuilder;
    /**
     * Holds the last outcome chosen by the page flow. It stays null until a query result or a
     * result dialog sets it, and onClose passes it unchanged to ResultManager.
     */
    private PayResult payResult = null;

    protected Order order = null;
    /**
     * Set in onClose; once it is true, handleSuccess and handleError return early so that no
     * response touches the closed page.
     */
    protected boolean finished = false;
    /**
     * Becomes true once a WeChat pay request has been sent and stays true until an SDK result
     * arrives; checkWeChatReturn queries only while it holds.
     */
    private boolean wechatPending;
    /**
     * Holds -1 for failure, 1 for order processing and 3 for processing after a home return;
     * pay58ResultCallback also stores raw SDK codes here. showPayResult and showFailOrCancel read
     * it.
     */
    private int resultCode;

    private GetInfoModel channelModel;
    private TransferInfoModel transferInfo;

    /**
     * Set when the SDK reports failure or cancel and cleared by each new doPay; while set,
     * checkWeChatReturn does nothing.
     */
    private boolean cancelled;
    /**
     * Snapshot of the pay methods, channel info and transfer info that is handed to
     * payView.saveState.
     */
    private Bundle extras;
    /**
     * Sent as sdkScene with the order query: "home" when it comes from checkWeChatReturn,
     * "success" after an SDK result callback.
     */
    private String scene;
    private String balanceType;
    private boolean accountInfoAvailable;
    /**
     * Maps the keys "wechat", "alipay" and "cash" to whether that pay method is offered. Entries
     * are switched off as server responses show a channel missing.
     */
    private HashMap<String, Boolean> payEnable;

    public PayPresenter(PaymentPage paymentPage) {
        this.payView = paymentPage;
        // Registers this presenter so that page actions reach the PayCallback methods below.
        payView.setPayCallback(this);
    }

    /**
     * payType is always 0. The codes used here are 0 success, -1 fail, -2 cancel, 1 processing and
     * 3 processing after a home return.
     */
    private PayResult buildResult(int result, String message) {
        PayResult payResult = new PayResult();
        payResult.payType = 0;
        payResult.result = result;
        payResult.message = message;
        return payResult;
    }

    private void startAlipay(AlipaySignModel response) {
        if (null == response) {
            payView.showTip("支付订单错误");
            return;
        }
        payView.showToast("正在支付...");
        Alipay alipay = payView.createAlipay();
        alipay.setPayResultListener(this);
        // Uses the signed model directly unless rechargeInfo is set, in which case that string is
        // passed instead.
        if (TextUtils.isEmpty(response.rechargeInfo)) {
            alipay.alipay(response);
        } else {
            alipay.alipay(response.rechargeInfo);
        }
    }

    private void startWeChat(WeChatSignModel response) {
        if (null == response) {
            payView.showTip("支付订单错误");
            return;
        }
        WeChatPay weChatPay = payView.createWeChatPay(response);
        // Sends the request only when WeChat is installed and supports payment; otherwise a
        // confirm dialog names the check that failed.
        if (weChatPay.checkWXAppInstall()) {
            if (weChatPay.checkPaySupported()) {
                weChatPay.sendRequest();
            } else {
                payView.showConfirmDialog(payView.getString(R.string.WXApp_not_supported_pay), payView.getString(R.string.ok));
            }
        } else {
            payView.showConfirmDialog(payView.getString(R.string.WXApp_not_install), payView.getString(R.string.ok));
        }
    }

    /**
     * Picks the default way in the fixed order wechat, alipay, cash. For example, with wechat
     * false and alipay true it returns payId "alipay" with the alipay channel id. Returns null
     * when channelInfo is missing or no method is enabled.
     */
    private WayToPayModel buildWayToPay() {
        WayToPayModel wayToPayModel = new WayToPayModel();
        if (channelModel.channelInfo == null) {
            return null;
        }
        if (payEnable.get("wechat")) { // 默认 微信
            wayToPayModel.payId = "wechat";
            wayToPayModel.id = channelModel.channelInfo.wechat;
            return wayToPayModel;
        }
        if (payEnable.get("alipay")) { // 支付宝
            wayToPayModel.payId = "alipay";
            wayToPayModel.id = channelModel.channelInfo.alipay;
            return wayToPayModel;
        }
        if (payEnable.get("cash")) { // 打款
            wayToPayModel.payId = "cash";
            wayToPayModel.id = channelModel.channelInfo.transfer;
            // Cash stays enabled only after a transfer account with an accountType has loaded, so
            // transferInfo is set whenever this branch runs.
            wayToPayModel.name = transferInfo.accountName;
            wayToPayModel.tag = transferInfo.freeMoney;
            return wayToPayModel;
        }
        return null;
    }

    private PayResult successResult() {
        return buildResult(0, payView.getString(R.string.dialog_pay_success));
    }

    private PayResult failResult() {
        return buildResult(-1, payView.getString(R.string.dialog_pay_fail));
    }

    private PayResult cancelResult() {
        return buildResult(-2, payView.getString(R.string.pay58sdk_rec_cancel));
    }

    private PayResult processingResult() {
        return buildResult(1, payView.getString(R.string.dialog_pay_order_in_progress));
    }

    private PayResult homeProcessingResult() {
        return buildResult(3, payView.getString(R.string.dialog_pay_home_order_in_progress));
    }

    @Override
    public void onClose() {
        // Cancels in-flight requests tagged with TAG before delivering the result, then sets
        // finished so that any response still arriving is dropped. payView is null afterwards, so
        // nothing that touches the page may run after onClose.
        TaskManager2.getInstance().cancelByTag(TAG);
        ResultManager.getIstance().resultCallback(payResult);
        finished = true;
        payView.closePage();
        payView = null;
    }

    public void initFromIntent(Intent intent) {
        try {
            order = (Order) intent.getSerializableExtra("order");
            payEnable = (HashMap<String, Boolean>) intent.getSerializableExtra("payenable");
            accountInfoAvailable = intent.getBooleanExtra("AccountInformationAvailable", true);
            balanceType = intent.getStringExtra("balance_type");
            boolean countdown = intent.getBooleanExtra("pay_count_down_available", false);
            long countdown_remain_time = intent.getLongExtra("pay_count_down_time", 300000);
            boolean showorderdetail = intent.getBooleanExtra("order_detail_button", false);
            List orderinfo = (List) intent.getSerializableExtra("order_detail_info");
            boolean paySuccess = intent.getBooleanExtra("pay_results_view_available", false);
            // Configures the page before any request is sent, so response handlers find the order
            // and view flags already in place.
            payView.setOrder(order);
            payView.setTuiguangVisible(accountInfoAvailable);
            payView.showCountdown(countdown, countdown_remain_time);
            payView.setOrderDetails(showorderdetail, orderinfo);
            payView.setOpenSuccessPage(paySuccess);//支付成功界面
            extras = new Bundle();
            // Seeds extras with the pay methods as received; the getinfo and gettransferaccount
            // responses overwrite this entry after switching methods off.
            extras.putSerializable("payenable", payEnable);//可用的支付方式
            // Registers for WeChat results through both listener interfaces; both routes end in
            // pay58ResultCallback.
            ResultManager.getIstance().setWXResultListener(this);
            ResultManager.getIstance().setDeprecatedWXResultListener(this);

            // requestBuilder must exist before queryInfo and onStatistic below, because both send
            // through it. balanceType selects the page type and request version there.
            requestBuilder = new PayRequestBuilder(TAG, balanceType, this);
            queryInfo(order);//查询
            // Reports event type "1" once, when the page opens.
            onStatistic("1", "", payView.isBalanceChecked());//上报统计
        } catch (Exception e) {
        }
    }

    @Override
    public void queryInfo(Order tempOrder) {
        //判断是否开启网络
        if (payView.isNetworkAvailable()) {
            payView.showToast(payView.getString(R.string.pay58sdk_loading));
            requestBuilder.getInfo(tempOrder);
        } else {
            payView.showLoading();
        }
    }

    public void queryOrder(String tip) {
        // An empty payid means no pay request has returned one yet, so there is no order to query.
        if (TextUtils.isEmpty(order.getParameter("payid"))) {
            return;
        }
        payView.showToast(tip);
        requestBuilder.getOrder(order, scene);
    }


    @Override
    public void handleSuccess(String tag, Object model, HashMap otherMessage) {
        // Loading is dismissed after the finished check, as in handleError.
        if (finished) {
            return;
        }
        payView.dismissLoading();
        // Only successful getinfo and gettransferaccount responses fall through to the
        // save-and-select step at the end. A getinfo that has a transfer channel returns early and
        // reaches that step later through the transfer response.
        if (TextUtils.equals(tag, "getinfo")) { // 获取充值渠道
            this.payView.setNetworkErrorVisible(false);
            channelModel = (GetInfoModel) model;
            payView.showAccountInfo(channelModel);
            if (channelModel == null) {
                return;
            }
            ChannelInfo channelinfo = channelModel.channelInfo;
            // Example: channelInfo with alipay set and wechat and transfer empty turns off cash
            // and wechat and leaves alipay unchanged, so buildWayToPay picks alipay.
            if (channelinfo != null && !TextUtils.isEmpty(channelinfo.transfer)) { // 有打款渠道
                queryTransferAccount();//获取打款信息
                return;
            } else {
                payEnable.put("cash", false);
                if (channelinfo != null) {
                    if (TextUtils.isEmpty(channelinfo.alipay)) {
                        payEnable.put("alipay", false);//支付宝未开启
                    }
                    if (TextUtils.isEmpty(channelinfo.wechat)) {
                        payEnable.put("wechat", false);
                    }
                } else {
                    payEnable.put("alipay", false);
                    payEnable.put("wechat", false);
                }
                extras.putSerializable("payenable", payEnable);
            }
        } else if (TextUtils.equals(tag, "gettransferaccount")) { // 获取打款账户
            // A missing model or an empty accountType turns cash off; otherwise the transfer
            // details go to the page and to extras.
            transferInfo = (TransferInfoModel) model;
            if (transferInfo == null || TextUtils.isEmpty(transferInfo.accountType)) {
                payEnable.put("cash", false);
                extras.putSerializable("payenable", payEnable);
            } else {
                payView.setTransferInfo(transferInfo);
                extras.putSerializable("pay_transfer_info", transferInfo);
            }
        } else if (TextUtils.equals(tag, "pay")) { // 支付
            // resCode "0" means the server returned pay data, and "2" shows the agents dialog. Any
            // other code, or a null otherMessage, does nothing.
            if (otherMessage != null) {
                final String resCode = (String) otherMessage.get("resCode");
                if (TextUtils.equals("0", resCode)) {
                    // The model's type follows the pay type chosen on the page: AlipaySignModel
                    // for alipay, WeChatSignModel for wechat, PayInfo for anything else.
                    final String selectedPayType = payView.getPayType();
                    //支付方式 - 支付宝
                    if (TextUtils.equals(selectedPayType, "alipay")) {
                        AlipaySignModel response = (AlipaySignModel) model;
                        if (response != null) {
                            // Stores payid on the order so that queryOrder can look it up later.
                            order.setParameter("payid", response.payid);
                        }
                        startAlipay(response);//跳转到支付宝
                        return;
                    } else if (TextUtils.equals(selectedPayType, "wechat")) { // 微信
                        WeChatSignModel response = (WeChatSignModel) model;
                        order.setParameter("payid", response.payid);
                        startWeChat(response);//调起微信支付界面
                        // Set after the WeChat request so that checkWeChatReturn queries the order
                        // when the user comes back.
                        wechatPending = true;
                        return;
                    }
                    // Any other pay type is settled directly. The server's result and message go
                    // through pay58ResultCallback, so a result of 0 triggers an order query.
                    final PayInfo response = (PayInfo) model;
                    order.setParameter("payid", response.payId);
                    PayErrorResult errorResult = new PayErrorResult();
                    errorResult.result = response.result;
                    errorResult.message = response.message;
                    pay58ResultCallback(errorResult);
                } else if (TextUtils.equals("2", resCode)) {
                    final AgentModel response = (AgentModel) model;
                    payView.showAgentsDialog(response);
                }
            }
            return;
        } else if (TextUtils.equals(tag, "getorder")) { // 判断订单成功
            final OrderModel response = (OrderModel) model;
            if (otherMessage != null) {
                final String submitScene = (String) otherMessage.get("sdkScene");
                if (TextUtils.equals(submitScene, "home")) {
                    ErrorLogger.log("tag", "home 键 getOrder 返回");
                }
            }
            // Only status "success" counts as paid; a null model or any other status stores
            // failResult and shows the fail dialog.
            if (response != null && TextUtils.equals(response.status, "success")) {
                payResult = successResult();
                payView.onPaySuccess(response);
            } else {
                payResult = failResult();
                payView.showFailDialog(payView.getString(R.string.dialog_pay_fail));
            }
            return;
        } else {
            return;
        }
        // channelInfo may be null here after getinfo, in which case buildWayToPay returns null.
        extras.putSerializable("pay_channel_info", channelModel.channelInfo);
        payView.saveState(extras);//保存
        payView.selectPayWay(buildWayToPay());//选择默认支付方式
    }

    @Override
    public void handleError(String tag, String errorCode, String errorMessage, HashMap otherMessage) {
        if (finished) {
            return;
        }
        payView.dismissLoading();
        // Replaces a blank message or the literal text "null" with a generic request error text.
        if (TextUtils.isEmpty(errorMessage) || TextUtils.equals(errorMessage, "null")) {//如果errorMessage为空
            errorMessage = payView.getString(R.string.request_error3);
        }
        //-1：失败，1：订单处理中，3：按 home 键返回后订单处理中
        resultCode = -1;
        // Every error, including one for a tag with no branch here such as sendStatisData, first
        // resets resultCode to -1.
        if (TextUtils.equals(tag, "getinfo")) { // 获取充值渠道
            payView.setNetworkErrorVisible(true);
        } else if (TextUtils.equals(tag, "gettransferaccount")) { // 获取打款账户
            // When the transfer lookup fails, cash is disabled and the same save-and-select step
            // as a successful getinfo runs, so the page still gets a default way.
            payEnable.put("cash", false);
            extras.putSerializable("payenable", payEnable);
            extras.putSerializable("pay_channel_info", channelModel.channelInfo);
            payView.saveState(extras);
            payView.selectPayWay(buildWayToPay());
        } else if (TextUtils.equals(tag, "pay")) { // 支付--其他错误
            // A non-empty errorCode replaces the message, so the two code comparisons below match
            // only when errorCode is empty and the message itself is that code.
            if (!TextUtils.isEmpty(errorCode)) {
                errorMessage = "出错啦！错误码：" + errorCode;
            }
            if (TextUtils.equals(errorMessage, 100052 + "")) {
                payView.showRepeatPayDialog();
            } else if (!TextUtils.equals(errorMessage, 100000 + "")) {
                payView.showConfirmDialog(errorMessage, "确定");
            }else{
                payView.showFailDialog("出错了，请您稍后再试");
            }
        } else if (TextUtils.equals(tag, "getorder")) { // 判断订单返回失败
            // For a processing message, resultCode becomes 3 if the query was sent with sdkScene
            // "home" and 1 otherwise. showPayResult later turns that code into the matching
            // PayResult.
            if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains("订单处理中")) {
                boolean isHomeReasonKey = false;
                String submitScene = (String) otherMessage.get("sdkScene");
                if (TextUtils.equals(submitScene, "home")) {
                    isHomeReasonKey = true;
                }
                if (isHomeReasonKey) {
                    resultCode = 3;
                } else {
                    resultCode = 1;
                }
                payView.showFailDialog(payView.getString(R.string.order_query_fail));
            } else {
                payView.showFailDialog(errorMessage);
            }
        }
    }

    @Override
    public void onStatistic(String event_type, String button_type, boolean accountpay) {
        // true is reported as "1" and false as "2", the same codes used for the accountpay order
        // parameter.
        requestBuilder.sendStatisData(order, event_type, button_type, accountpay ? "1" : "2");
    }

    @Override
    public void showPayResult() {
        // Example: a getorder error reporting processing after a home return sets resultCode 3, so
        // homeProcessingResult is stored here. Any code other than 1 or 3 stores failure.
        if (resultCode == 1) {
            payResult = processingResult();
        } else if (resultCode == 3) {
            payResult = homeProcessingResult();
        } else {
            payResult = failResult();
        }
    }

    @Override
    public void showFailOrCancel() {
        //点击失败
        if (resultCode == -1) {
            // Only -1 counts as failure; any other code, such as -2 from the SDK, records a
            // cancel.
            payResult = failResult();
        } else {
            payResult = cancelResult();
        }
    }

    @Override
    public void doPay() {
        //是否开启网络
        if (payView.isNetworkAvailable()) {
            payView.showToast(payView.getString(R.string.pay58sdk_loading));
            // Sends "1" only when account info is shown and the balance box is checked; otherwise
            // sends "2".
            order.setParameter("accountpay", accountInfoAvailable ? (payView.isBalanceChecked() ? "1" : "2") : "2");//1 ：使用账号余额
            order.setParameter("channelId", payView.getSelectedWayId());//选中的是哪个渠道id
            order.setParameter("payWayPayId", payView.getPayType());
            requestBuilder.pay(order);
            // Clears a cancel left from an earlier attempt so that checkWeChatReturn can act on
            // this one.
            cancelled = false;
        } else {
            payView.showLoading();
        }
    }

    @Override
    public void checkOrderStatus() {
        queryOrder(payView.getString(R.string.loading_check_order_status));
    }

    public void queryTransferAccount() {
        payView.showToast(payView.getString(R.string.pay58sdk_loading));//加载中
        requestBuilder.getTransferAccount(order);
    }

    public void checkWeChatReturn() {
        // Called by PayActivity after the user returns. scene "home" is sent as sdkScene, so a
        // processing reply maps to resultCode 3.
        if (!cancelled && wechatPending && TextUtils.equals(payView.getPayType(), "wechat")) {
            scene = "home";
            queryOrder("");
        }
    }

    @Override
    public void pay58ResultCallback(PayResult payResult) {
        payView.dismissLoading();
        PayErrorResult errorResult = (PayErrorResult) payResult;//支付结果回调实体类
        // Keeps the raw SDK code so that showFailOrCancel can tell -1 from -2.
        resultCode = errorResult.result;//错误码
        // Any SDK result ends the WeChat wait and marks later order queries with scene "success".
        wechatPending = false;
        scene = "success";
        switch (errorResult.result) {
            // Codes 0 and 9000 both lead to an order query, and -1 and -2 show the message and set
            // cancelled. Any other code only updates resultCode.
            case 0:
            case 9000:
                checkOrderStatus();
                break;
            case -2:
            case -1:
                payView.showMessageDialog(errorResult.message);//支付失败或取消
                cancelled = true;
                ErrorLogger.log("tag", "主动回调" + errorResult.result + " " + errorResult.message);
                break;
        }
    }

    @Override
    public void pay58ResultCallback(com.telnetor.sdk.common.PayResult payResult) {
        // Casts to this package's PayResult and reuses the handler above, so both interfaces
        // behave the same way.
        pay58ResultCallback((PayResult) payResult);
    }

}
