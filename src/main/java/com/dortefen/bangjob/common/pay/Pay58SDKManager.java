/*
 * Process-wide singleton that wraps the Pay58 SDK instance. Its setters forward recharge
 * editability, payment-method switches and the result-view flag to the SDK and return this for
 * chaining, and it relays WeChat open-SDK responses to Pay58. Every payment and recharge entry
 * point only shows an alert on the given activity asking the user to buy or recharge on the web
 * version, then returns this.
 */
package com.dortefen.bangjob.common.pay;

import android.app.Activity;

import com.telnetor.sdk.api.Pay58;
import com.telnetor.sdk.base.api.Pay58ResultCallback;
import com.telnetor.sdk.base.buriedpoint.ActionCallBackListener;
import com.telnetor.sdk.base.buriedpoint.PaySDKManager;
import com.telnetor.sdk.order.Order;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.dortefen.bangbang.uicomponents.v2.utils.IMAlertUtil;
import com.dortefen.client.framework.user.User;

public class Pay58SDKManager {

    private Pay58 pay58;
    private PaySDKManager paySDKManager;
    /**
     * Read and then reset to true by checkUserType; PayUtils.setPayEnable(Object) sets it from a
     * web command's balancePaid field.
     */
    private boolean isAccountInformationAvailable = true;//是否显示账户余额


    /**
     * Lazy holder idiom: the JVM creates INSTANCE on the first access to Singleton, so the
     * constructor runs once and is thread-safe.
     */
    public static final Pay58SDKManager getInstance() {
        return Pay58SDKManager.Singleton.INSTANCE;
    }

    private Pay58SDKManager() {
        pay58 = Pay58.getInstance();
        paySDKManager = PaySDKManager.getInstance();
        // Must run after pay58 is assigned, because commonConfig writes through it; it turns the
        // SDK's own result page off by default.
        commonConfig();
    }

    private void commonConfig() {
        showPayResultView(false);
    }

    //充值时是否可以自己输入金额
    public Pay58SDKManager setRechargeEditable(boolean isEditable) {
        pay58.setRechargeEditable(isEditable);
        return this;
    }

    public void setAccountInformationAvailable(boolean isAccountInformationAvailable) {
        this.isAccountInformationAvailable = isAccountInformationAvailable;
    }

    /**
     * The deprecated overloads take the SDK's own callback and listener types; like the other
     * entry points, they only show the notice.
     */
    @Deprecated
    public Pay58SDKManager pay58(Activity activity, Order order, final Pay58ResultCallback pay58ResultCallback, ActionCallBackListener actionCallBackListener) {
        showAlert(activity);
        return this;
    }

    public Pay58SDKManager pay58(Activity activity, Order order, final Pay58SDKManagerCallBack pay58ResultCallback) {
        showAlert(activity);
        return this;
    }

    @Deprecated
    public Pay58SDKManager pay58Recharge(Activity activity, Order order, final Pay58ResultCallback pay58ResultCallback, ActionCallBackListener actionCallBackListener) {
        showAlert(activity);
        return this;
    }

    //58充值接口
    public Pay58SDKManager pay58Recharge(Activity activity, Order order, final Pay58SDKManagerCallBack pay58ResultCallback) {
        showAlert(activity);
        return this;
    }

    //网页发起的58充值（NoPagePureFunc），同样只提示
    public Pay58SDKManager pay58PureRecharge(Activity activity, Order order, final Pay58SDKManagerCallBack pay58ResultCallback) {
        showAlert(activity);
        return this;
    }

    /**
     * A null activity is ignored. Otherwise a notice with a single confirm button and no listeners
     * is shown.
     */
    private void showAlert(Activity activity) {
        if (activity == null) return;
        IMAlertUtil.createAlert(activity, "", "支付流程优化中，请到网页版进行相关购买与充值！", "我知道了", "", null, null, null).show();
    }

    //区分帮帮用户和赶集用户
    private void checkUserType() {
        // Users for whom isGanji() is true never see the account balance. For other users the
        // stored flag is applied, then reset to true, so a false setting affects only the next
        // call.
        if (User.getInstance().isGanji()) {
            pay58.setAccountInformationAvailable(false);
        } else {
            if (isAccountInformationAvailable) {
                pay58.setAccountInformationAvailable(true);
            } else {
                pay58.setAccountInformationAvailable(false);
            }
            isAccountInformationAvailable = true;
        }
    }

    /**
     * PayUtils passes "wechat" and "alipay" as payType.
     */
    public Pay58SDKManager setPayEnable(String payType, boolean paySwitch) {
        pay58.setPayEnable(payType, paySwitch);
        return this;
    }

    /**
     * The constructor passes false here, so callers must pass true to get the SDK's result page
     * back.
     */
    public Pay58SDKManager showPayResultView(boolean showPayResultView) {
        pay58.setPayResultsViewAvailable(showPayResultView);
        return this;
    }

    /**
     * Hands a WeChat open-SDK response straight to the Pay58 instance.
     */
    public void onWXAPIEventHandler(BaseResp baseResp) {
        pay58.onWXAPIEventHandler(baseResp);
    }

    private static class Singleton{
        private static final Pay58SDKManager INSTANCE = new Pay58SDKManager();
    }
}
