/*
 * Runs the view side of a recharge screen: it binds the widgets under a given root view, turns
 * what the user types into an amount, shows gift and payment-way information, and opens dialogs or
 * the result pages. The widgets and the payment-way dialog report every user action to a
 * RechargeCallback, which loads data, submits the order and ends the flow. The callback must be
 * set with setCallback, and an order with setOrder, before any text changes, because the text
 * watcher calls both without checking for null. The amount, the chosen payId and wayId, and a
 * single messageDialog slot are shared by the methods; that slot means only one of the confirm,
 * abandon and ok dialogs can be open at a time.
 */
package com.telnetor.sdk.logic.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.didiglobal.booster.instrument.ShadowToast;
import com.telnetor.sdk.R;
import com.telnetor.sdk.api.ResultManager;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.body.CookieManager2;
import com.telnetor.sdk.core.model.AccountInfoModel;
import com.telnetor.sdk.core.model.GiftInfoModel;
import com.telnetor.sdk.core.model.OrderModel;
import com.telnetor.sdk.logic.base.DialogHelper;
import com.telnetor.sdk.logic.fail.FailActivity;
import com.telnetor.sdk.logic.success.SuccessActivity;
import com.telnetor.sdk.order.Order;
import com.telnetor.sdk.order.WayToPayModel;
import com.telnetor.sdk.pay.ali.Alipay;
import com.telnetor.sdk.pay.wechat.WeChatPay;
import com.telnetor.sdk.pay.wechat.WeChatSignModel;
import com.telnetor.sdk.utils.AppContext;
import com.telnetor.sdk.utils.DeviceInfo2;
import com.telnetor.sdk.utils.ScreenUtils2;
import com.telnetor.sdk.widget.FailView;
import com.telnetor.sdk.widget.RefreshView;
import com.telnetor.sdk.widget.dialog.CommonDialog;
import com.telnetor.sdk.widget.paymentway.PaymentWayDialog;

import java.util.HashMap;

/**
 * 类说明： 充值页面所需要的View层
 */
public class RechargeView extends DialogHelper implements View.OnClickListener, FailView.OnEventClickListener, RefreshView.OnEventClickListener, PaymentWayDialog.OnItemClickListener {

    /**
     * Receives every action and request from this view; it is not set by the constructor, so
     * setCallback must run before any listener or setter here can fire.
     */
    private RechargeCallbacks.RechargeCallback callback;

    /**
     * Shown by showRefreshState in place of the recharge form; its visibility also decides whether
     * closing asks for confirmation.
     */
    private RefreshView refreshView;
    /**
     * Shown by showFailView in place of the recharge form.
     */
    private FailView failView;

    /**
     * One slot shared by showConfirmDialog, showAbandonDialog and showOkDialog; while the dialog
     * in it is showing, new requests to any of the three are dropped.
     */
    private CommonDialog messageDialog;
    /**
     * Kept in its own field so it can appear no matter what messageDialog holds.
     */
    private CommonDialog duplicatePayDialog;
    /**
     * Kept in its own field, like duplicatePayDialog, so it does not compete with messageDialog.
     */
    private CommonDialog queryFailDialog;

    private TextView titleText;
    private TextView closeText;

    private EditText moneyInput;
    private ImageView clearMoneyIcon;

    private View giftLayout;
    private TextView giftText;
    private TextView giftCount;
    private TextView giftError;
    private TextView giftRefresh;
    private ProgressBar giftProgress;

    private View paymentWayLayout;
    private TextView typeText;
    private TextView paymentWayText;
    private View wechatLayout;
    private View alipayLayout;

    private View rechargeLayout;
    private View toPayButton;
    private TextView toPayMoney;

    private PaymentWayDialog paymentWayDialog;
    private FragmentActivity activity;
    /**
     * Set by setOrder; the text watcher writes the typed amount into it under "orderMoney", and it
     * is passed on to the success and fail pages.
     */
    protected Order order = null;

    private String title;
    /**
     * Last parsed value of the money input, 0 when the text is empty or not a number; it gates
     * gift loading and submission.
     */
    private double amount;
    /**
     * Copied from the last non-null WayToPayModel passed to selectPayWay; getPayId turns an unset
     * value into "".
     */
    private String payId;
    private String wayId;
    /**
     * Decides whether showSuccess opens SuccessActivity or reports the result through
     * ResultManager; openFailPage also forwards it.
     */
    private boolean resultViewAvailable;

    private WayToPayModel payWay;

    /**
     * The cast needs a FragmentActivity, whose support fragment manager shows the payment-way
     * dialog; a plain Activity would throw ClassCastException here.
     */
    public RechargeView(Activity activity, View view) {
        this.activity = (FragmentActivity) activity;
        bindViews(view);
    }

    /**
     * 输入框获取焦点，打开键盘
     *
     * @param context
     * @param viewToFocus
     */
    private void focusInput(Context context, final EditText viewToFocus) {
        // Making the view focusable in touch mode lets requestFocus succeed in touch mode; the
        // soft input mode then keeps the keyboard visible.
        viewToFocus.setFocusableInTouchMode(true);
        viewToFocus.requestFocus();
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Looks up every widget and wires this object as their listener; the payment-way row is not
     * wired here but in setPayWays, and only when more than one way is enabled.
     */
    private void bindViews(View view) {
        closeText = view.findViewById(R.id.pay58sdk_recharge_close_text);
        titleText = view.findViewById(R.id.pay58sdk_recharge_title_text);
        typeText = view.findViewById(R.id.pay58sdk_recharge_type_text);
        moneyInput = view.findViewById(R.id.pay58sdk_recharge_money);
        clearMoneyIcon = view.findViewById(R.id.pay58sdk_recharge_clear_money_icon);

        giftLayout = view.findViewById(R.id.pay58sdk_recharge_gift_layout);
        giftText = view.findViewById(R.id.pay58sdk_recharge_gift_text);
        giftCount = view.findViewById(R.id.pay58sdk_recharge_gift_count);
        giftError = view.findViewById(R.id.pay58sdk_recharge_gift_error);
        giftRefresh = view.findViewById(R.id.pay58sdk_recharge_gift_refresh);
        giftProgress = view.findViewById(R.id.pay58sdk_get_gift_info_progress);

        paymentWayText = view.findViewById(R.id.pay58sdk_recharge_payment_way_text);
        paymentWayLayout = view.findViewById(R.id.pay58sdk_recharge_payment_way_layout);
        wechatLayout = view.findViewById(R.id.pay58sdk_payment_way_wechat_layout);
        alipayLayout = view.findViewById(R.id.pay58sdk_payment_way_alipay_layout);

        toPayButton = view.findViewById(R.id.pay58sdk_recharge_to_pay);
        toPayMoney = view.findViewById(R.id.pay58sdk_recharge_to_pay_money);

        rechargeLayout = view.findViewById(R.id.pay58sdk_recharge_layout);
        refreshView = view.findViewById(R.id.pay58sdk_recharge_refresh_view);
        failView = view.findViewById(R.id.pay58sdk_recharge_fail_view);

        // Created once and reused; onClick checks its fragment state before showing it again.
        paymentWayDialog = PaymentWayDialog.newInstance();

        closeText.setOnClickListener(this);
        clearMoneyIcon.setOnClickListener(this);
        giftRefresh.setOnClickListener(this);
        toPayButton.setOnClickListener(this);
        paymentWayDialog.setOnItemClickListener(this);
        refreshView.setOnEventClickListener(this);
        failView.setOnEventListener(this);
        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // All the work happens here: parse, reformat, push the amount to the callback, then
            // refresh the gift line and the order. updateMoneyDisplay can rewrite the text, which
            // calls this method again with the shortened value before the outer call goes on.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                amount = parseMoney(s.toString());
                updateMoneyDisplay(s.toString());
                callback.setOrderMoney(s.toString());
                // Gift lookup runs only when showAccountInfo made the gift row visible; in that
                // case an amount of 0 shows "--" and returns before orderMoney is written to the
                // order.
                if (giftLayout.getVisibility() == View.VISIBLE) {
                    if (amount == 0) {
                        giftCount.setText("--");
                        return;
                    } else {
                        // Above one million the method shows a toast and returns without loading
                        // gifts or updating the order; for example, 1000000.01 stops here but
                        // 1000000 goes on. The seven-digit limit in updateMoneyDisplay still lets
                        // values up to 9999999.99 reach this check.
                        if (amount > 1000000.00) {
                            ShadowToast.show(Toast.makeText(activity, "请填写小于100万元的充值" + typeText.getText().toString() + "，支持两位小数", Toast.LENGTH_SHORT));
                            return;
                        }
                        // Passes false to loadGiftInfo, unlike the refresh button. It then shows
                        // only the progress bar; showGiftInfo later swaps in the count or the
                        // error and retry views.
                        callback.loadGiftInfo(false);
                        giftCount.setVisibility(View.GONE);
                        giftProgress.setVisibility(View.VISIBLE);
                        giftError.setVisibility(View.GONE);
                        giftRefresh.setVisibility(View.GONE);
                    }
                }
                // The amount is stored through double-to-string concatenation, so a typed "12" is
                // stored as "12.0" and "12.5" as "12.5".
                order.setParameter("orderMoney", amount + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 解析money
     *
     * @param moneyString
     *
     * @return
     */
    private double parseMoney(String moneyString) {
        // Trims and parses; any exception, such as for "", "abc" or a lone ".", yields 0, while
        // "12." parses as 12.0.
        try {
            return Double.parseDouble(moneyString.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 更新金额显示
     *
     * @param amountStr
     */
    private void updateMoneyDisplay(String amountStr) {
        // Empty text shows a zero total, a 17sp normal-weight input and no clear icon; any other
        // text switches to a 30sp fake-bold input with the clear icon.
        if (TextUtils.isEmpty(amountStr)) {
            toPayMoney.setText(DeviceInfo2.formatAmount(0));
            moneyInput.getPaint().setFakeBoldText(false);
            moneyInput.setTextSize(17.0f);
            clearMoneyIcon.setVisibility(View.GONE);
        } else {
            toPayMoney.setText(DeviceInfo2.formatAmount(parseMoney(amountStr)));
            moneyInput.getPaint().setFakeBoldText(true);
            moneyInput.setTextSize(30.0f);
            clearMoneyIcon.setVisibility(View.VISIBLE);

            // A lone "." becomes "0." with the caret after it, at position 2, so the field always
            // starts with a digit.
            if (TextUtils.equals(".", amountStr)) {
                moneyInput.setText("0.");
                moneyInput.setSelection(2);
            }
            // When the text holds a dot and more than two decimals, the last character is removed;
            // for example, "1.234" becomes "1.23" with the caret at 4. Each keystroke adds one
            // character, so dropping one is enough.
            if (amountStr.contains(".")) {
                String[] result = moneyInput.getText().toString().split("\\.");
                if (result.length >= 2 && result[1].length() > 2) {
                    moneyInput.setText(amountStr.subSequence(0, amountStr.length() - 1));
                    moneyInput.setSelection(amountStr.length() - 1);
                }
            } else {
                // Without a dot, the text is cut to its first seven characters; for example,
                // "12345678" becomes "1234567" with the caret at 7.
                if (moneyInput.getText().toString().length() > 7) {
                    moneyInput.setText(amountStr.subSequence(0, 7));
                    moneyInput.setSelection(7);
                }
            }
        }
    }

    /**
     * Builds the WeChat payer from this screen's activity so the callback side does not need to
     * hold the activity.
     */
    public WeChatPay createWeChatPay(WeChatSignModel sign) {
        return new WeChatPay(activity, sign);
    }

    public String getStringById(int id) {
        return activity.getString(id);
    }

    /**
     * 设置支付方式列表
     *
     * @param bundle
     */
    public void setPayWays(Bundle bundle) {
        // The "payenable" extra maps a payment key to an enabled flag, and the loop counts the
        // true values. With two or more, the row becomes clickable to open the dialog; otherwise
        // the payment-way text is hidden and the row stays unclickable. A missing map leaves the
        // row as it was, but the dialog always receives the bundle.
        HashMap<String, Boolean> map = (HashMap<String, Boolean>) bundle.get("payenable");
        if (map != null) {
            int count = 0;
            for (String key : map.keySet()) {
                if (map.get(key)) {
                    count++;
                }
            }

            if (count > 1) {
                paymentWayLayout.setOnClickListener(this);
            } else {
                paymentWayText.setVisibility(View.GONE);
            }
        }
        paymentWayDialog.setData(bundle);
    }

    /**
     * 展示账户行为信息
     *
     * @param account
     */
    public void showAccountInfo(AccountInfoModel account) {
        if (account == null) {
            return;
        }
        // The title is kept in a field because openFailPage passes it to the fail page.
        title = account.accountName + "充值";
        titleText.setText(title);

        typeText.setText(account.inputTitle);

        moneyInput.setHint(account.inputMsg);
        // Uses the same sizes as updateMoneyDisplay: 17 for an empty field, 30 otherwise.
        moneyInput.setTextSize(TextUtils.isEmpty(moneyInput.getText().toString()) ? 17 : 30);

        // Repeats the watcher's gift logic for an amount already in the field when the account
        // info arrives, such as one preset by setOrder. A non-empty giftMsg shows the row;
        // otherwise the row is hidden and the watcher skips gift loading.
        if (!TextUtils.isEmpty(account.giftMsg)) {
            giftLayout.setVisibility(View.VISIBLE);
            giftText.setText(account.giftMsg + "：");
            if (amount == 0) {
                giftCount.setText("--");
            } else {
                // As in the watcher, an amount above one million shows a toast and returns,
                // leaving the gift row visible without a count request.
                if (amount > 1000000.00) {
                    ShadowToast.show(Toast.makeText(activity, "请填写小于100万元的充值" + typeText.getText().toString() + "，支持两位小数", Toast.LENGTH_SHORT));
                    return;
                }
                callback.loadGiftInfo(false);
                giftCount.setVisibility(View.GONE);
                giftProgress.setVisibility(View.VISIBLE);
                giftError.setVisibility(View.GONE);
                giftRefresh.setVisibility(View.GONE);
            }
        } else {
            giftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示赠送步包计算结果
     *
     * @param info
     */
    public void showGiftInfo(GiftInfoModel info) {
        // A non-null result shows the count, with "0" when giftMoney is empty. A null result shows
        // the error text and the retry button, whose click runs the refresh branch of onClick. The
        // progress bar is hidden in both cases.
        if (info != null) {
            giftCount.setVisibility(View.VISIBLE);
            giftError.setVisibility(View.GONE);
            giftRefresh.setVisibility(View.GONE);
            if (TextUtils.isEmpty(info.giftMoney)) {
                giftCount.setText("0");
            } else {
                giftCount.setText(info.giftMoney);
            }
        } else {
            giftCount.setVisibility(View.GONE);
            giftError.setVisibility(View.VISIBLE);
            giftRefresh.setVisibility(View.VISIBLE);
        }
        giftProgress.setVisibility(View.GONE);
    }

    /**
     * 交易完成页
     *
     * @param success
     * @param account
     */
    public void showSuccess(OrderModel success, AccountInfoModel account) {
        // With SDK result pages enabled, SuccessActivity receives the order, the account and the
        // type "recharge". Otherwise a PayResult with result 0 and the success message goes to
        // ResultManager and AppContext is cleared. This activity finishes either way.
        if (resultViewAvailable) {
            Intent mIntent = new Intent(activity, SuccessActivity.class);
            mIntent.putExtra("success_info", success);
            mIntent.putExtra("order", order);
            mIntent.putExtra("account_info", account);
            mIntent.putExtra("type", "recharge");
            activity.startActivity(mIntent);
        } else {
            PayResult result = new PayResult();
            result.result = 0;
            result.message = activity.getString(R.string.dialog_pay_success);

            ResultManager.getIstance().resultCallback(result);
            AppContext.clearContext();
        }
        activity.finish();
    }

    public void setCallback(RechargeCallbacks.RechargeCallback callback) {
        this.callback = callback;
    }

    /**
     * The order field is assigned before setText below, because setText fires the text watcher,
     * which writes to the order and calls the callback. For the same reason setCallback must
     * already have run.
     */
    public void setOrder(Order order) {
        this.order = order;
        CookieManager2.parseCookie(order.getParameter("cookie"));
        // With no preset amount, the input stays editable and is focused with the keyboard open.
        // With a preset amount, the field is locked and shows the formatted value, and the clear
        // icon is hidden.
        if (TextUtils.isEmpty(order.getParameter("orderMoney"))) {
            moneyInput.setEnabled(true);
            moneyInput.setFocusable(true);
            focusInput(activity, moneyInput);
        } else {
            moneyInput.setEnabled(false);
            moneyInput.setFocusable(false);
            moneyInput.setText(DeviceInfo2.formatDecimal(parseMoney(order.getParameter("orderMoney"))));
            moneyInput.setTextSize(30.0f);
            clearMoneyIcon.setVisibility(View.GONE);
        }
        // This reads orderMoney after the setText above. With a preset amount, it is whatever the
        // text watcher last wrote there, which can be the watcher's double-to-string form rather
        // than the original parameter.
        this.order.setParameter("signMoney",order.getParameter("orderMoney"));
    }

    /**
     * 选择某一支付方式
     *
     * @param payWay 支付方式
     */
    public void selectPayWay(WayToPayModel payWay) {
        // The model is stored even when null, but a null leaves payId and wayId unchanged. Only
        // "wechat" and "alipay" switch the visible layout and send a statistic; any other id
        // updates the ids without touching the layouts.
        this.payWay = payWay;
        if (payWay == null) {
            return;
        }
        this.payId = payWay.payId;
        this.wayId = payWay.id;

        if (TextUtils.equals(payWay.payId, "wechat")) {
            wechatLayout.setVisibility(View.VISIBLE);
            alipayLayout.setVisibility(View.GONE);
            callback.sendStatistics("2", "wxPay");
        } else if (TextUtils.equals(payWay.payId, "alipay")) {
            wechatLayout.setVisibility(View.GONE);
            alipayLayout.setVisibility(View.VISIBLE);
            callback.sendStatistics("2", "zfbPay");
        }
    }

    /**
     * Toast提示
     *
     * @param message
     */
    public void showToast(String message) {
        ShadowToast.show(Toast.makeText(activity, message, Toast.LENGTH_SHORT));
    }

    /**
     * 展示提示信息
     *
     * @param message
     * @param button
     */
    public void showConfirmDialog(String message, String button) {
        // An existing dialog that is showing blocks the new one; one that is no longer showing is
        // dismissed and dropped before a new one is built.
        if (messageDialog != null) {
            if (messageDialog.isShowing()) {
                return;
            } else {
                messageDialog.dismiss();
                messageDialog = null;
            }
        }

        // The enter button dismisses the dialog, clears the shared slot and reports "confirm"; the
        // null check keeps a second click from reporting twice.
        messageDialog = new CommonDialog.Builder(activity).setMessage(message).setEnterButton(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageDialog != null) {
                    messageDialog.dismiss();
                    messageDialog = null;
                    callback.sendStatistics("2", "confirm");
                }
            }
        }).create();
        messageDialog.show();
        WindowManager.LayoutParams layoutParams = messageDialog.getWindow().getAttributes();
        // The width is set after show, at 70% of the screen; for example, 1080 px gives 756 px.
        layoutParams.width = (int) (ScreenUtils2.getScreenWidth(activity) * 0.7);
        messageDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 设置支付结果是否通过SDK展示
     *
     * @param resultViewAvailable
     */
    public void setResultViewAvailable(boolean resultViewAvailable) {
        this.resultViewAvailable = resultViewAvailable;
    }

    /**
     * 展示放弃支付提示框
     */
    public void showAbandonDialog() {
        // While the refresh view is showing, closing ends the flow at once with resolveResult and
        // onDestroy, without asking.
        if (refreshView.getVisibility() == View.VISIBLE) {
            callback.resolveResult();
            callback.onDestroy();
        } else {
            if (messageDialog != null) {
                if (messageDialog.isShowing()) {
                    return;
                } else {
                    messageDialog.dismiss();
                    messageDialog = null;
                }
            }

            messageDialog = new CommonDialog.Builder(activity).setMessage("确认放弃支付吗？").setEnterButton("再想想").setCancelButton("去意已决").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel button abandons payment with a failure result and tears the flow
                    // down; the enter button only closes the dialog so the user stays on the form.
                    if (v.getId() == R.id.btn_common_cancel) {
                        if (messageDialog == null) {
                            return;
                        }
                        messageDialog.dismiss();
                        messageDialog = null;
                        callback.resolveFailureResult();
                        callback.onDestroy();
                        callback.sendStatistics("2", "abandon");
                    } else if (v.getId() == R.id.btn_common_enter) {
                        if (messageDialog == null) {
                            return;
                        }
                        messageDialog.dismiss();
                        messageDialog = null;
                        callback.sendStatistics("2", "think");
                    }
                }
            }).create();
            messageDialog.show();
            WindowManager.LayoutParams layoutParams = messageDialog.getWindow().getAttributes();
            layoutParams.width = (int) (ScreenUtils2.getScreenWidth(activity) * 0.7);
            messageDialog.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * 展示Loading信息
     *
     * @param message
     */
    public void showMessage(String message) {
        showLoading(activity, message);
    }

    /**
     * Swaps the refresh view and the recharge form, and hides the close text while refreshing;
     * this visibility is what showAbandonDialog checks.
     */
    public void showRefreshState(boolean show) {
        refreshView.setVisibility(show ? View.VISIBLE : View.GONE);
        rechargeLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        closeText.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * 展示失败信息
     */
    public void showFailView() {
        // Replaces the form with the fail view, resets the title and hides the close text.
        titleText.setText("充值");
        failView.setVisibility(View.VISIBLE);
        rechargeLayout.setVisibility(View.GONE);
        closeText.setVisibility(View.GONE);
    }

    /**
     * 展示提示信息
     *
     * @param message
     */
    public void showOkDialog(String message) {
        if (messageDialog != null) {
            if (messageDialog.isShowing()) {
                return;
            } else {
                messageDialog.dismiss();
                messageDialog = null;
            }
        }
        // Shown with the fail icon; confirming ends the flow with resolveResult and onDestroy
        // rather than returning to the form.
        messageDialog = new CommonDialog.Builder(activity).setMessage(message).setEnterButton(R.string.ok).setIcon(R.drawable.pay58sdk_fail_icon_small).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageDialog != null) {
                    messageDialog.dismiss();
                    messageDialog = null;
                    callback.resolveResult();
                    callback.onDestroy();
                    callback.sendStatistics("2", "confirm");
                }
            }
        }).create();
        messageDialog.show();
        WindowManager.LayoutParams layoutParams = messageDialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils2.getScreenWidth(activity) * 0.7);
        messageDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Delegates to the inherited showNetErrorDialog.
     */
    public void startPayment() {
        showNetErrorDialog(activity);
    }

    /**
     * 确认弹框
     *
     * @param message
     */
    public void showAlert(String message) {
        showConfirmDialog(message, "确定");
    }

    /**
     * 赠送数量查询失败弹框
     */
    public void showQueryFailDialog() {
        // Uses its own slot with the same guard as the other dialogs: a visible dialog blocks a
        // new one, and a hidden stale one is discarded.
        if (queryFailDialog != null) {
            if (queryFailDialog.isShowing()) {
                return;
            } else {
                queryFailDialog.dismiss();
                queryFailDialog = null;
            }
        }
        queryFailDialog = new CommonDialog.Builder(activity).setMessage("赠送数量查询异常，您可以付款后联系客服补偿赠送推广币，或稍后再试").setEnterButton("继续付款").setCancelButton("取消充值").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel stops the recharge with a failure result and tears the flow down; enter
                // only closes the dialog so payment can go on without the gift count.
                if (v.getId() == R.id.btn_common_cancel) {
                    if (queryFailDialog == null) {
                        return;
                    }
                    queryFailDialog.dismiss();
                    queryFailDialog = null;
                    callback.resolveFailureResult();
                    callback.onDestroy();
                    callback.sendStatistics("2", "failedQueryCancel");
                } else if (v.getId() == R.id.btn_common_enter) {
                    if (queryFailDialog == null) {
                        return;
                    }
                    queryFailDialog.dismiss();
                    queryFailDialog = null;
                    callback.sendStatistics("2", "failedQuerySubmit");
                }
            }
        }).create();
        queryFailDialog.show();
        WindowManager.LayoutParams layoutParams = queryFailDialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils2.getScreenWidth(activity) * 0.7);
        queryFailDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 重复支付弹窗
     */
    public void showDuplicatePayDialog() {
        if (duplicatePayDialog != null) {
            if (duplicatePayDialog.isShowing()) {
                return;
            } else {
                duplicatePayDialog.dismiss();
                duplicatePayDialog = null;
            }
        }
        // Confirming asks the callback to check the order status.
        duplicatePayDialog = new CommonDialog.Builder(activity).setMessage("请勿重复支付").setEnterButton(R.string.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (duplicatePayDialog != null) {
                    duplicatePayDialog.dismiss();
                    duplicatePayDialog = null;
                    callback.checkOrderStatus();
                }
            }
        }).create();
        duplicatePayDialog.show();
        WindowManager.LayoutParams layoutParams = duplicatePayDialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils2.getScreenWidth(activity) * 0.7);
        duplicatePayDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 跳转到支付失败页
     */
    public void openFailPage() {
        // The fail page receives the title, the balance type read from the intent that launched
        // this activity, the order and the result-page flag; this activity then closes.
        Intent mIntent = new Intent(activity, FailActivity.class);
        mIntent.putExtra("title", this.title);
        mIntent.putExtra("balanceType", activity.getIntent().getStringExtra("balance_type"));
        mIntent.putExtra("order", order);
        mIntent.putExtra("payResultsViewAvailable", this.resultViewAvailable);
        activity.startActivity(mIntent);
        close();
    }

    /**
     * Null and empty values both come back as "".
     */
    public String getPayId() {
        if (TextUtils.isEmpty(this.payId)) {
            return "";
        }
        return this.payId;
    }

    public String getWayId() {
        if (TextUtils.isEmpty(this.wayId)) {
            return "";
        }
        return this.wayId;
    }

    public Alipay createAlipay() {
        return new Alipay(activity, 1);
    }

    /**
     * 网络是否可用
     *
     * @return
     */
    public boolean isNetworkConnected() {
        return DeviceInfo2.isNetworkAvailable(activity);
    }

    /**
     * 关闭界面
     */
    public void close() {
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pay58sdk_recharge_close_text) {
            showAbandonDialog();
            callback.sendStatistics("2", "cancle");

        } else if (v.getId() == R.id.pay58sdk_recharge_clear_money_icon) {
            // Clearing the text fires the watcher with "", which sets amount to 0 and restores the
            // small font.
            moneyInput.setText("");
            moneyInput.getPaint().setFakeBoldText(false);
            callback.sendStatistics("2", "empty");

        } else if (v.getId() == R.id.pay58sdk_recharge_gift_refresh) {
            // Passes true to loadGiftInfo, unlike the false from the watcher and showAccountInfo,
            // and shows the progress bar in place of the error and retry views.
            callback.loadGiftInfo(true);
            giftProgress.setVisibility(View.VISIBLE);
            giftError.setVisibility(View.GONE);
            giftRefresh.setVisibility(View.GONE);
            callback.sendStatistics("2", "retry");

        } else if (v.getId() == R.id.pay58sdk_recharge_to_pay) {
            // Submission needs 0 < amount <= 1000000; for example, 0.01 submits, while 0 or
            // unparseable text gets the "correct amount" toast and 1000000.01 gets the limit
            // toast. The "retry" statistic is sent in every case.
            if (amount > 0 && amount <= 1000000.00) {
                callback.submitRecharge();
            } else {
                if (amount > 1000000.00) {
                    ShadowToast.show(Toast.makeText(activity, "请填写小于100万元的充值" + typeText.getText().toString() + "，支持两位小数", Toast.LENGTH_SHORT));
                } else {
                    ShadowToast.show(Toast.makeText(activity, "请填写正确的充值" + typeText.getText().toString() + "，支持两位小数", Toast.LENGTH_SHORT));
                }
            }
            callback.sendStatistics("2", "retry");

        } else if (v.getId() == R.id.pay58sdk_recharge_payment_way_layout) {
            // Showing a fragment that is already added makes FragmentManager throw
            // IllegalStateException, so a dialog that is added, visible or being removed is left
            // alone; the current payId is marked after show.
            if (paymentWayDialog.isAdded() || paymentWayDialog.isVisible() || paymentWayDialog.isRemoving()) {
                return;
            }
            paymentWayDialog.show(activity.getSupportFragmentManager(), getClass().getName());
            paymentWayDialog.setCheckedPayId(payId);
            callback.sendStatistics("2", "change");

        }
    }

    /**
     * Ends the flow: reports the statistic, resolves the result and tears down through the
     * callback.
     */
    @Override
    public void onFinish() {
        callback.sendStatistics("2", "sucFinish");
        callback.resolveResult();
        callback.onDestroy();
    }

    @Override
    public void onItemClick(WayToPayModel wayToPay) {
        selectPayWay(wayToPay);
    }

    /**
     * Reloads the recharge data for the current order.
     */
    @Override
    public void onRefresh() {
        callback.loadRechargeInfo(this.order);
        callback.sendStatistics("2", "netExceptionRefresh");
    }

    /**
     * Leaves from the refresh state by resolving the result and tearing the flow down.
     */
    @Override
    public void onReturn() {
        callback.sendStatistics("2", "netExceptionReturn");
        callback.resolveResult();
        callback.onDestroy();
    }
}
