/*
 * Runs the contract-signing flow and turns its outcome into one PayResult. start reads the order,
 * restores cookies and asks for channel info. The reply picks one of three sign requests by
 * payType, and the sign payload goes to WeChat. The WeChat result, or a status check when the user
 * returns, leads to a contract or order query. Every branch that ends calls finishFlow, which
 * delivers the stored payResult, cancels pending tasks, marks the presenter cancelled and closes
 * the screen. After a detach or finish, all request callbacks are ignored.
 */
package com.telnetor.sdk.logic.contract;

import android.content.Intent;
import android.text.TextUtils;

import com.telnetor.sdk.R;
import com.telnetor.sdk.api.Pay58ResultCallback;
import com.telnetor.sdk.api.ResultManager;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.base.result.PayErrorResult;
import com.telnetor.sdk.core.model.ContractInfoModel;
import com.telnetor.sdk.core.model.OrderModel;
import com.telnetor.sdk.callback.ResultDispatcher;
import com.telnetor.sdk.body.CookieManager2;
import com.telnetor.sdk.task.TaskManager2;
import com.telnetor.sdk.order.Order;
import com.telnetor.sdk.pay.wechat.WeChatBusinessModel;
import com.telnetor.sdk.pay.wechat.WeChatPay;
import com.telnetor.sdk.pay.wechat.WeChatSignModel;
import com.telnetor.sdk.utils.ErrorLogger;

import java.util.HashMap;

public class ContractPresenter implements Pay58ResultCallback, com.telnetor.sdk.base.api.Pay58ResultCallback, ContractCallbacks.ContractCallback {
    /**
     * Serves both as the tag for every request made through contractRequest and as the key
     * finishFlow uses to cancel them.
     */
    private static final String logTag = ContractPresenter.class.getSimpleName();
    private ContractView view;
    private ContractRequest contractRequest;
    private Order order;
    /**
     * Comes from the intent extra "type" with a default of 3; 2 takes the entrust path and queries
     * the contract, 4 submits a contract recharge, and any other value submits a contract order.
     */
    private int payType;//支付方式
    /**
     * Passed to queryOrder: "success" after a WeChat callback, "home" when the check runs on
     * return to the screen.
     */
    private String resultScene;

    /**
     * This value is what finishFlow delivers; a stored -2 also tells the queryentrust handler to
     * keep reporting a cancel.
     */
    private PayResult payResult;// 合约结果
    /**
     * Set once a sign payload has been handed on, cleared when the WeChat result arrives;
     * checkContractStatus only queries while it is set.
     */
    private boolean signSent = false;
    private boolean inProgress;
    /**
     * Once set by detach or finishFlow it is never cleared, so a presenter serves one flow only.
     */
    protected boolean cancelled = false;

    protected ContractPresenter(ContractView view) {
        // Registers before the view is stored, so the view's dialogs can call markFailed and
        // finishFlow on this presenter.
        view.setCallback(this);
        this.view = view;
    }

    /**
     * Every result carries the current payType, so callers can tell which channel produced it.
     */
    private PayResult buildResult(int result, String message){
        PayResult payResult = new PayResult();
        payResult.payType = this.payType;
        payResult.result = result;
        payResult.message = message;
        return payResult;
    }
    
    /**
     * Code 0; the contract code goes to callers in extraMap under "contractCode".
     */
    private PayResult successResult(String contractCode) {
        PayResult payResult = new PayResult();
        payResult.payType = this.payType;
        payResult.result = 0;
        payResult.message = view.getString(R.string.entrust_success);
        payResult.extraMap = new HashMap<>();
        payResult.extraMap.put("contractCode", contractCode);
        return payResult;
    }

    private PayResult failResult() {
        return buildResult(-1, view.getString(R.string.entrust_fail));
    }

    /**
     * 取消合约结果
     */
    private PayResult cancelResult() {
        return buildResult(-2, view.getString(R.string.entrust_cancel));
    }

    /**
     * 订单处理中结果
     */
    private PayResult processingResult() {
        return buildResult(1, view.getString(R.string.dialog_pay_order_in_progress));
    }

    /**
     * 首页场景下订单处理中结果
     */
    private PayResult homeProcessingResult() {
        return buildResult(3, view.getString(R.string.dialog_pay_home_order_in_progress));
    }

    /**
     * 订单成功但尚未签约的结果
     */
    private PayResult pendingResult() {
        // Code 2 means the order succeeded but the contract is not yet signed.
        return buildResult(2, "");
    }


    private void startWeChatPay(WeChatSignModel payModel) {
        if (payModel == null) {
            //签名为null
            view.showToast("");
            return;
        }

        // The view builds the WeChat client from this sign model.
        WeChatPay wechatPay = view.createWeChatPay(payModel);

        // A missing app or missing pay support shows a confirm dialog; pressing its button marks
        // the result failed and finishes the flow.
        if (!wechatPay.checkWXAppInstall()) {
            view.showConfirmDialog(view.getString(R.string.WXApp_not_install), view.getString(R.string.ok));
        } else if (!wechatPay.checkPaySupported()) {
            view.showConfirmDialog(view.getString(R.string.WXApp_not_supported_pay), view.getString(R.string.ok));
        } else {
            wechatPay.sendRequest();
        }

    }

    /**
     * 显示Loading
     */
    private void showMessage(int text) {
        if (null != view)
            view.showLoadingMessage(view.getString(text));
    }


    //标记已取消，之后的请求回调不再处理
    @Override
    public void detach() {
        cancelled = true;

    }

    /**
     * 显示加载并查询订单结果
     *
     * @param text 文本
     */
    public void submitOrder(int text) {
        // Without a payid nothing is queried and no loading is shown, so the flow waits for
        // another trigger.
        String payId = order.getParameter("payid");
        if (TextUtils.isEmpty(payId))
            return;
        showMessage(text);
        contractRequest.queryOrder(order, resultScene);
    }


    public void start(Intent intent) {
        // The intent must carry a serializable "order" extra; it is dereferenced on the next line.
        order = (Order) intent.getSerializableExtra("order");
        String cookie = order.getParameter("cookie");
        CookieManager2.parseCookie(cookie);
        // The request helper must exist before startContractSign, which uses it at once.
        contractRequest = new ContractRequest(logTag, requestCallback);
        payType = intent.getIntExtra("type", 3);
        startContractSign();

        // Registered after the first request is sent; this replaces the listener BaseActivity
        // registered in onCreate.
        ResultManager.getIstance().setWXResultListener(this);
        ResultManager.getIstance().setDeprecatedWXResultListener(this);
    }

    @Override
    public void pay58ResultCallback(com.telnetor.sdk.common.PayResult payResult) {
        // Results from the other callback interface are cast and sent through the same handling.
        pay58ResultCallback((PayResult) payResult);
    }

    @Override
    public void finishFlow() {
        // Pending requests with this tag are cancelled first, so none of them can report a second
        // result.
        TaskManager2.getInstance().cancelByTag(logTag);

        // send pay result
        ResultManager.getIstance().resultCallback(payResult);
        // Set after delivery so any callback still in flight is ignored.
        cancelled = true;
        view.finishActivity();
    }

    @Override
    public void markFailed() {
        payResult = failResult();
    }


    private ResultDispatcher requestCallback = new ResultDispatcher() {
        @Override
        public void handleSuccess(String flag, Object model, HashMap bunble) {
            // Loading is hidden even when the presenter is cancelled, so no spinner stays on
            // screen.
            view.hideLoading();

            if (cancelled) {
                return;
            }

            if (TextUtils.equals(flag, "getchannelinfo")) {
                // For this flag the model is the channel id string; an empty one ends the flow as
                // failed.
                String coopId = (String) model;
                if (!TextUtils.isEmpty(coopId)) {
                    order.setParameter("channelId", coopId);

                    inProgress = false;

                    // Example: payType 2 submits the entrust, 4 submits the recharge, and the
                    // default 3 submits the contract order.
                    if (payType == 2) {
                        startChannelSign();
                    }
                    else if (payType == 4) {
                        startDirectSign();
                    } else {
                        startEntrustSign();
                    }
                } else {
                    payResult = failResult();

                    finishFlow();
                }
            } else if (TextUtils.equals(flag, "entrust")) {

                // For the entrust flag the model is a business payload, and it goes to WeChat as
                // an entrust request.
                WeChatBusinessModel wechatBusinessModel = (WeChatBusinessModel) model;
                WeChatPay wechatPay = new WeChatPay(view.getContext(), wechatBusinessModel);
                wechatPay.entrustRequest();

                signSent = true;
            } else if (TextUtils.equals(flag, "queryentrust")) {

                String contractState = (String) bunble.get("contractState");
                // Only contract state "1" counts as signed.
                if (TextUtils.equals(contractState, "1")) {
                    String contractCode = (String) bunble.get("contractCode");
                    payResult = successResult(contractCode);
                } else {
                    // A cancel stored earlier by the WeChat callback is kept, so a user cancel is
                    // not reported as a failure.
                    if (payResult != null && payResult.result == -2) {
                        payResult = cancelResult();
                    } else {
                        payResult = failResult();
                    }
                }

                finishFlow();

            } else if (TextUtils.equals(flag, "pappay/contractorder") || TextUtils.equals(flag, "pappay/contractrecharge")) {

                WeChatSignModel trusteeModel = (WeChatSignModel) model;
                // The payid is stored in the order so a later submitOrder can query this order.
                order.setParameter("payid", trusteeModel.payid);

                startWeChatPay(trusteeModel);

                signSent = true;

            } else if (TextUtils.equals(flag, "getorder")) {
                OrderModel orderModel = (OrderModel) model;
                ContractInfoModel contractInfoModel = null;
                if (bunble != null) {
                    contractInfoModel = (ContractInfoModel) bunble.get("contractInfo");
                }
                // Both the order model and the "contractInfo" entry must be present, or the flow
                // fails.
                if (orderModel != null && contractInfoModel != null) {
                    String status = orderModel.status;
                    // Example: status "success" with state "1" gives code 0, "success" with "0"
                    // gives code 2, and anything else gives -1.
                    if (TextUtils.equals(status, "success") && TextUtils.equals(contractInfoModel.contractState, "1")) {
                        payResult = successResult(contractInfoModel.contractCode);
                    } else if (TextUtils.equals(status, "success") && TextUtils.equals(contractInfoModel.contractState, "0")) {
                        payResult = pendingResult();
                    } else {
                        payResult = failResult();
                    }
                } else {
                    payResult = failResult();
                }

                finishFlow();

            }

        }

        @Override
        public void handleError(String flag, String errorno, String errorMsg, HashMap bunble) {
            // Unlike the success path, a cancelled presenter returns before touching the view.
            if (cancelled) {
                return;
            }

            if (null != view)
                view.hideLoading();

            // Every sign or query error below ends the flow as a failure.
            if (TextUtils.equals(flag, "getchannelinfo")) {
                payResult = failResult();

                finishFlow();
            } else if (TextUtils.equals(flag, "entrust")) {
                payResult = failResult();

                finishFlow();
            } else if (TextUtils.equals(flag, "queryentrust")) {

                payResult = failResult();

                finishFlow();
            } else if (TextUtils.equals(flag, "pappay/contractorder") || TextUtils.equals(flag, "pappay/contractrecharge")) {

                payResult = failResult();

                finishFlow();
            } else if (TextUtils.equals(flag, "getorder")) {
                // A getorder error can end as "still processing" rather than failed; the bundle's
                // sdkScene value picks code 3 for "home" and code 1 otherwise.
                if (!TextUtils.isEmpty(errorMsg) && (errorMsg.contains(""))) {
                    String ss = (String) bunble.get("sdkScene");
                    if (TextUtils.equals(ss, "home")) {
                        payResult = homeProcessingResult();
                    } else {
                        payResult = processingResult();
                    }
                } else {
                    payResult = failResult();
                }

                finishFlow();
            } else {
                // Any other flag ends the flow with whatever payResult is already stored.
                finishFlow();
            }

        }

    };

    /**
     * 开始签约
     */
    public void startContractSign() {
        //开始签约
        showMessage(R.string.signing_contract);
        //获取最新的支付渠道
        contractRequest.queryChannelInfo(order);
    }

    /**
     * 提交签约订单
     */
    public void startEntrustSign() {
        showMessage(R.string.signing_contract);
        contractRequest.submitContractOrder(order);
    }

    /**
     * 提交签约充值
     */
    public void startDirectSign() {
        showMessage(R.string.signing_contract);
        contractRequest.submitContractRecharge(order);
    }

    //查询订单状态
    public void showCheckingOrder() {
        submitOrder(R.string.loading_check_order_status);
    }

    /**
     * 微信开始签约
     */
    public void startChannelSign() {
        showMessage(R.string.signing_contract);
        contractRequest.submitEntrust(order);
    }

    /**
     * 查询签约结果
     */
    public void queryContractResult() {
        showMessage(R.string.query_signing_results);
        contractRequest.queryEntrust(order);
    }

    /**
     * 回到页面后检查签约结果
     */
    public void checkContractStatus() {
        // Runs from the activity's delayed message after the user returns; it only acts while a
        // sign is outstanding and the order holds a contractCode.
        if (order != null) {
            if (signSent && !inProgress) {
                String contractCode = order.getParameter("contractCode");
                if (TextUtils.isEmpty(contractCode))
                    return;
                if (payType == 2) {
                    // WeChat entrust (payType 2) checks the contract itself; the other types query
                    // the order in the "home" scene.
                    queryContractResult();
                } else {
                    resultScene = "home";
                    showCheckingOrder();
                }
            }
        }
    }


    @Override
    public void pay58ResultCallback(PayResult payResult) {
        // The WeChat result has arrived, so the return-to-screen check is switched off and the
        // query runs in the "success" scene.
        signSent = false;
        resultScene = "success";
        view.dismissLoading();
        // The cast requires every delivered result to be a PayErrorResult.
        PayErrorResult payErrorResult = (PayErrorResult) payResult;
        // Codes 0 and 9000 are treated as success; any code other than 0, 9000, -1 and -2 leaves
        // the flow open.
        switch (payErrorResult.result) {
            case 0:// 成功
            case 9000:
                if (payType == 2) {
                    // 微信直接查询认证结果
                    queryContractResult();
                } else {
                    // 别的渠道直接查询订单
                    showCheckingOrder();
                }
                break;
            case -1:// 失败
                this.payResult = failResult();
                finishFlow();
                break;
            case -2:// 取消
                this.payResult = cancelResult();
                // For payType 2 a cancel still queries the contract, and the stored -2 is kept if
                // the contract turns out not to be signed; other types end at once as cancelled.
                if (payType == 2) {
                    // 微信直接查询认证结果
                    queryContractResult();
                } else {
                    finishFlow();
                    ErrorLogger.logError("tag",payErrorResult.result + " " + payErrorResult.message);
                }
                break;
        }

    }


}
