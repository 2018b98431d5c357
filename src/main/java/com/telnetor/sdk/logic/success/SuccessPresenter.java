/*
 * Loads the order details, the order and the optional account info from the launching intent into
 * the view, and sends statistics events for the screen. The constructor registers this presenter
 * as the view's click listener. bindIntent has to run before reportAction, because reporting
 * depends on the order it stores.
 */
package com.telnetor.sdk.logic.success;

import android.content.Intent;

import com.telnetor.sdk.net.RequestParams2;
import com.telnetor.sdk.callback.ResultDispatcher;
import com.telnetor.sdk.common.AnalysisConfig;
import com.telnetor.sdk.core.dispatch.PayTaskDispatcher;
import com.telnetor.sdk.core.model.AccountInfoModel;
import com.telnetor.sdk.core.model.OrderModel;
import com.telnetor.sdk.order.Order;

import java.util.HashMap;

public class SuccessPresenter implements SuccessContract.ActionListener {
    private String logTag = SuccessPresenter.class.getSimpleName();

    private SuccessViewHolder view;
    private Order order;
    /**
     * Passed to every statistics query. Both handlers are empty, so the outcome of a query changes
     * nothing on this screen.
     */
    private ResultDispatcher callback = new ResultDispatcher() {

        @Override
        public void handleSuccess(String targetUrl, Object output, HashMap callbackParams) {

        }

        @Override
        public void handleError(String targetUrl, String errorCode, String message, HashMap callbackParams) {

        }
    };

    public SuccessPresenter(SuccessViewHolder view) {
        this.view = view;
        view.setListener(this);
    }

    public void bindIntent(Intent intent) {
        String type;

        OrderModel successInfo = (OrderModel) intent.getSerializableExtra("success_info");
        // The "type" extra picks the layout: "recharge" shows the balance block, and anything
        // else, including null, shows the pay time.
        type = intent.getStringExtra("type");
        // If "order" is absent, this stays null and reportAction sends nothing.
        order = (Order) intent.getSerializableExtra("order");
        AccountInfoModel accountInfo = (AccountInfoModel) intent.getSerializableExtra("account_info");
        view.showOrderInfo(successInfo, type);

        if (accountInfo != null) {
            view.showAccountInfo(accountInfo);
        }
    }

    @Override
    public void reportAction(String location, String method) {
        if (order == null) {
            return;
        }
        RequestParams2 requestParams = new RequestParams2();
        // Each event carries the fixed value "5", the click position, the method name and the
        // order's accountpay parameter. It is sent as the single sendData string field, with
        // logTag as the request tag.
        String sendData = AnalysisConfig.getStatisData(order, "5", location, method, order.getParameter(Order.ACCOUNT_PAY));
        requestParams.addString("sendData", sendData);
        PayTaskDispatcher.getInstance().submitQuery("sendStatisData", logTag, requestParams, callback);
    }
}
