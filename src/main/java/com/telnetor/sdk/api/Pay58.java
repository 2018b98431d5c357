/*
 * Holds the host app's payment-screen settings in one process-wide instance and starts the SDK's
 * pay, recharge and contract screens with them. The host calls the setters first. Each pay58*
 * method then registers its result listener with ResultManager, puts the order and the settings
 * that screen reads into Intent extras, starts the activity and records in mTag which kind of flow
 * it was (0 pay, 1 recharge, 2 contract). WeChat callbacks come in through onWXAPIEventHandler and
 * onWXAPIReqHandler. These turn them into a PayErrorResult worded by mTag and hand it to
 * ResultManager's WeChat listeners.
 */
package com.telnetor.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.telnetor.sdk.base.buriedpoint.ActionCallBackListener;
import com.telnetor.sdk.base.result.PayErrorResult;
import com.telnetor.sdk.logic.contract.ContractActivity;
import com.telnetor.sdk.logic.pay.PayActivity;
import com.telnetor.sdk.logic.purepay.PurePayActivity;
import com.telnetor.sdk.logic.recharge.RechargeActivity;
import com.telnetor.sdk.order.Order;
import com.telnetor.sdk.order.OrderDetailModel;
import com.telnetor.sdk.utils.DeviceInfo2;
import com.telnetor.sdk.utils.ErrorMessages;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serializable, but readResolve returns the live singleton, so a deserialized copy is replaced by
 * getInstance() and its stored field values are not applied.
 */
public class Pay58 implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both resource ids start at -1 from the constructor until setReturnBackground or
     * setTitleBackground stores a drawable id; the getters return the value as stored.
     */
    private int mTitleBackgroundResId;
    private int mReturnBackgroundResId;
    private boolean mPayCountDownEnable;
    /**
     * Sent as pay_count_down_time even when the countdown is off; setPayCountDownAvailable sets it
     * and mPayCountDownEnable from the same argument.
     */
    private long mPayCountDownTime;
    private boolean mOrderDetailEnable;
    /**
     * Holds the caller's own list reference; a copy is made only when a pay Intent is built.
     */
    private List<OrderDetailModel> mOrderDetailList;
    private boolean mResultsViewEnable;
    private boolean mAccountInfoEnable;
    /**
     * Sent as balance_type to the pay and recharge screens; release() puts it back to "100"
     * whenever ResultManager.resultCallback runs, so a value from setBalanceType lasts only until
     * the next such result.
     */
    private String mBalanceType;
    /**
     * Static and shared by every caller: keys added with setPayEnable stay for the rest of the
     * process, and this map object is what is passed as the payenable extra. It starts with
     * alipay, wechat and cash all true.
     */
    private static HashMap<String, Boolean> mPayEnable = new HashMap<>();
    /**
     * Last flow started, used by the WeChat handlers to pick the result wording: 0 after pay,
     * Alipay or WeChat launches, 1 after recharge, 2 after any contract launch; 0 until a launch
     * sets it.
     */
    private int mTag;
    private boolean mUseBalancePay;

    private boolean mRechargeEditable;
    private ActionCallBackListener listener;

    static {
        mPayEnable.put("alipay", true);
        mPayEnable.put("wechat", true);
        mPayEnable.put("cash", true);
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance() call, and JVM class
     * initialization makes that construction happen once even under concurrent calls.
     */
    private static class SingletonHolder {
        static final Pay58 INSTANCE = new Pay58();
    }

    /**
     * Defaults: balance type "100", account info, recharge editing and the results view on,
     * countdown, order detail and balance pay off.
     */
    private Pay58() {
        mBalanceType = "100";
        mAccountInfoEnable = true;
        mRechargeEditable = true;
        mReturnBackgroundResId = -1;
        mTitleBackgroundResId = -1;
        mPayCountDownEnable = false;
        mOrderDetailEnable = false;
        mResultsViewEnable = true;
        mUseBalancePay = false;
    }

    public static Pay58 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Object readResolve() {
        return getInstance();
    }

    public int getReturnBackground() {
        return mReturnBackgroundResId;
    }

    public int getTag(){
        return mTag;
    }

    public int getTitleBackground() {
        return mTitleBackgroundResId;
    }

    /**
     * Turns a WeChat SDK response into a PayErrorResult and sends exactly one result to
     * ResultManager.wxResultCallback per call. Responses of other types, type 25 with another
     * businessType, and null all reach the fallback at the end, which reports errorCode -1000 and
     * result -1.
     */
    public void onWXAPIEventHandler(BaseResp resp) {
        if (null != resp) {
            // 5: WeChat pay response
            if (resp.getType() == 5) {
                PayErrorResult payErrorResult = new PayErrorResult();
                payErrorResult.errorCode = resp.errCode;
                payErrorResult.errorMessage = ErrorMessages.getMessage(resp.errCode, resp.errStr);
                String message;
                // errCode 0 gives result 0 with the success text; -2 gives result -2 with the
                // cancel text; any other code, e.g. -1, gives result -1.
                if (resp.errCode == 0) {
                    payErrorResult.result = 0;
                    message = DeviceInfo2.payResultMessage(mTag);
                } else if (resp.errCode == -2) {
                    payErrorResult.result = -2;
                    message = DeviceInfo2.cancelSignMessage(mTag);
                } else {
                    payErrorResult.result = -1;
                    message = DeviceInfo2.signResultMessage(mTag);
                }
                payErrorResult.message = message;
                ResultManager.getIstance().wxResultCallback(payErrorResult);
                return;
            } else if (resp.getType() == 25) {
                // Type 25 responses are expected to be WXOpenBusinessWebview.Resp instances here;
                // only businessType 12 is reported from this branch.
                WXOpenBusinessWebview.Resp businessWebviewResp = (WXOpenBusinessWebview.Resp)resp;
                if (businessWebviewResp.businessType == 12) {
                    PayErrorResult payErrorResult = new PayErrorResult();
                    payErrorResult.errorCode = resp.errCode;
                    payErrorResult.errorMessage = ErrorMessages.getMessage(resp.errCode, resp.errStr);
                    String message;
                    // This branch has two outcomes: -2 gives result -2, and every other errCode, 0
                    // included, gives -1.
                    if (resp.errCode == -2) {
                        payErrorResult.result = -2;
                        message = DeviceInfo2.cancelSignMessage(mTag);
                    } else {
                        payErrorResult.result = -1;
                        message = DeviceInfo2.signResultMessage(mTag);
                    }
                    payErrorResult.message = message;
                    ResultManager.getIstance().wxResultCallback(payErrorResult);
                    return;
                }
            }
        }
        PayErrorResult payErrorResult = new PayErrorResult();
        payErrorResult.errorCode = -1000;
        payErrorResult.message = DeviceInfo2.signResultMessage(mTag);
        payErrorResult.errorMessage = "no response msg!";
        payErrorResult.result = -1;
        ResultManager.getIstance().wxResultCallback(payErrorResult);
    }

    /**
     * A request of type 4 is reported as result 0 with the success text; anything else, null
     * included, as the -1000 failure. One result is sent per call either way.
     */
    public void onWXAPIReqHandler(BaseReq req) {
        PayErrorResult payErrorResult = null;
        if (null != req && req.getType() == 4) {
            payErrorResult = new PayErrorResult();
            payErrorResult.result = 0;
            payErrorResult.message = DeviceInfo2.payResultMessage(mTag);
        }else {
            payErrorResult = new PayErrorResult();
            payErrorResult.errorCode = -1000;
            payErrorResult.message = DeviceInfo2.signResultMessage(mTag);
            payErrorResult.errorMessage = "no response msg!";
            payErrorResult.result = -1;
        }
        ResultManager.getIstance().wxResultCallback(payErrorResult);
    }

    @Deprecated
    public void pay58(Activity activity, Order order, Pay58ResultCallback listener) {
        // The listener is stored before the activity starts so that a result from that screen
        // finds it. Only the deprecated slot is replaced, so a new-style listener from an earlier
        // call stays registered and is called too.
        ResultManager.getIstance().setResultListener(listener);
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("AccountInformationAvailable", mAccountInfoEnable);
        intent.putExtra("pay_count_down_available", mPayCountDownEnable);
        intent.putExtra("pay_count_down_time", mPayCountDownTime);
        intent.putExtra("order_detail_button", mOrderDetailEnable);
        intent.putExtra("pay_results_view_available", mResultsViewEnable);
        // The list given to setOrderDetailAvailable is copied into an ArrayList, so any List
        // implementation, or null, is accepted here.
        intent.putParcelableArrayListExtra("order_detail_info", (ArrayList<? extends Parcelable>) (mOrderDetailList == null ? null : new ArrayList<OrderDetailModel>(mOrderDetailList)));
        intent.putExtra("balance_type", mBalanceType);
        intent.putExtra("payenable", mPayEnable);
        intent.putExtra("order", order);
        intent.putExtra("type", "pay");
        activity.startActivity(intent);
        // Marks a pay flow so later WeChat results use the pay wording.
        mTag = 0;
    }

    /**
     * Sends the same extras as the deprecated overload; only the ResultManager listener slot it
     * fills differs.
     */
    public void pay58(Activity activity, Order order, com.telnetor.sdk.base.api.Pay58ResultCallback listener) {
        ResultManager.getIstance().setResultListener(listener);
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("AccountInformationAvailable", mAccountInfoEnable);
        intent.putExtra("pay_count_down_available", mPayCountDownEnable);
        intent.putExtra("pay_count_down_time", mPayCountDownTime);
        intent.putExtra("order_detail_button", mOrderDetailEnable);
        intent.putExtra("pay_results_view_available", mResultsViewEnable);
        intent.putParcelableArrayListExtra("order_detail_info", (ArrayList<? extends Parcelable>) (mOrderDetailList == null ? null : new ArrayList<OrderDetailModel>(mOrderDetailList)));
        intent.putExtra("balance_type", mBalanceType);
        intent.putExtra("payenable", mPayEnable);
        intent.putExtra("order", order);
        intent.putExtra("type", "pay");
        activity.startActivity(intent);
        mTag = 0;
    }

    /**
     * Goes straight to PurePayActivity with way_of_pay "alipay". Only the order and mUseBalancePay
     * are sent, so the countdown, order detail and payenable settings do not reach this screen.
     */
    public void pay58Ali(Activity activity, Order order, com.telnetor.sdk.base.api.Pay58ResultCallback listener) {
        ResultManager.getIstance().setResultListener(listener);
        Intent intent = new Intent(activity, PurePayActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("use_balance_pay", mUseBalancePay);
        intent.putExtra("way_of_pay", "alipay");
        activity.startActivity(intent);
        mTag = 0;
    }

    /**
     * The contract launches differ only in the int type extra (2, 3 or 4, while the pay and
     * recharge launches send a string). All three set mTag to 2.
     */
    public void pay58Contract(Activity activity, Order order, com.telnetor.sdk.base.api.Pay58ResultCallback listener){
        ResultManager.getIstance().setResultListener(listener);
        Intent intent = new Intent(activity, ContractActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("order", order);
        activity.startActivity(intent);
        mTag = 2;
    }

    public void pay58ContractOrder(Activity activity, Order order, com.telnetor.sdk.base.api.Pay58ResultCallback listener){
        ResultManager.getIstance().setResultListener(listener);
        Intent intent = new Intent(activity, ContractActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("order", order);
        activity.startActivity(intent);
        mTag = 2;
    }

    public void pay58ContractRecharge(Activity activity, Order order, com.telnetor.sdk.base.api.Pay58ResultCallback listener){
        ResultManager.getIstance().setResultListener(listener);
        Intent intent = new Intent(activity, ContractActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("order", order);
        activity.startActivity(intent);
        mTag = 2;
    }

    @Deprecated
    public void pay58Recharge(Activity activity, Order order, Pay58ResultCallback listener) {
        ResultManager.getIstance().setResultListener(listener);
        Intent intent = new Intent(activity, RechargeActivity.class);
        intent.putExtra("pay_results_view_available", mResultsViewEnable);
        intent.putExtra("balance_type", mBalanceType);
        intent.putExtra("payenable", mPayEnable);
        intent.putExtra("type", "recharge");
        intent.putExtra("order", order);
        activity.startActivity(intent);
        mTag = 1;
    }

    /**
     * Sends the results-view flag, balance type and payment switches but not the countdown or
     * order detail settings.
     */
    public void pay58Recharge(Activity activity, Order order, com.telnetor.sdk.base.api.Pay58ResultCallback listener) {
        ResultManager.getIstance().setResultListener(listener);
        Intent intent = new Intent(activity, RechargeActivity.class);
        intent.putExtra("pay_results_view_available", mResultsViewEnable);
        intent.putExtra("balance_type", mBalanceType);
        intent.putExtra("payenable", mPayEnable);
        intent.putExtra("type", "recharge");
        intent.putExtra("order", order);
        activity.startActivity(intent);
        mTag = 1;
    }

    /**
     * Same as pay58Ali with way_of_pay "wechat".
     */
    public void pay58Wechat(Activity activity, Order order, com.telnetor.sdk.base.api.Pay58ResultCallback listener) {
        ResultManager.getIstance().setResultListener(listener);
        Intent intent = new Intent(activity, PurePayActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("use_balance_pay", mUseBalancePay);
        intent.putExtra("way_of_pay", "wechat");
        activity.startActivity(intent);
        mTag = 0;
    }

    /**
     * Called by ResultManager.resultCallback after each delivered result; only the balance type is
     * reset, and every other setting carries over to later flows.
     */
    public void release() {
        mBalanceType = "100";
    }

    public void setAccountInformationAvailable(boolean available) {
        mAccountInfoEnable = available;
    }

    public void setActionCallBackListener(ActionCallBackListener listener){
        this.listener = listener;
    }

    public void setBalanceType(String balanceType) {
        mBalanceType = balanceType;
    }

    /**
     * The detail button is on only for a non-empty list; null or empty turns it off. Example: a
     * list of 2 models sends order_detail_button true and both models in order_detail_info.
     */
    public void setOrderDetailAvailable(List<OrderDetailModel> orderDetailList) {
        mOrderDetailEnable = orderDetailList != null && orderDetailList.size() > 0;
        mOrderDetailList = orderDetailList;
    }

    /**
     * A countDown of 0 or less turns the countdown off, yet the value is still stored and sent; 60
     * turns it on and sends 60.
     */
    public void setPayCountDownAvailable(long countDown) {
        mPayCountDownEnable = countDown > 0;
        mPayCountDownTime = countDown;
    }

    /**
     * Adds or overwrites a key in the shared static map, which changes every later pay and
     * recharge launch.
     */
    public void setPayEnable(String key,boolean enable){
        if(mPayEnable!=null){
            mPayEnable.put(key,enable);
        }
    }

    public void setPayResultsViewAvailable(boolean available) {
        mResultsViewEnable = available;
    }

    public void setRechargeEditable(boolean editable){
        mRechargeEditable = editable;
    }

    public void setReturnBackground(int drawableResId) {
        mReturnBackgroundResId = drawableResId;
    }

    public void setTitleBackground(int drawableResId) {
        mTitleBackgroundResId = drawableResId;
    }

    /**
     * Read only by the Alipay and WeChat direct-pay launches.
     */
    public void setUseBalancePay(boolean useBalancePay){
        mUseBalancePay = useBalancePay;
    }
}
