/*
 * Runs a checkout screen: it binds views from a supplied root, shows the order amount, an optional
 * account-balance switch, a chosen payment way (WeChat, Alipay or a "cash" transfer way) and an
 * optional countdown, and hands the actual payment, queries and statistics to a
 * PayCallbacks.PayCallback. setOrder supplies the order money, showAccountInfo and setTransferInfo
 * supply the balances, and refreshNeedToPay recomputes needToPayMoney each time the switch changes
 * and pushes it into the PaymentWayDialog's bundle. The canPay flag, set by the balance math and
 * the way selection, decides whether the pay button calls doPay. setPayCallback and setOrder must
 * run before the user can interact, because these paths use payCallback and order without null
 * checks.
 */
package com.telnetor.sdk.logic.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.didiglobal.booster.instrument.ShadowToast;
import com.telnetor.sdk.R;
import com.telnetor.sdk.api.ResultManager;
import com.telnetor.sdk.base.message.DpUtils;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.body.CookieManager2;
import com.telnetor.sdk.core.model.AccountInfoModel;
import com.telnetor.sdk.core.model.GetInfoModel;
import com.telnetor.sdk.core.model.MerInfoModel;
import com.telnetor.sdk.core.model.OrderModel;
import com.telnetor.sdk.core.model.TransferInfoModel;
import com.telnetor.sdk.logic.base.DialogHelper;
import com.telnetor.sdk.logic.success.SuccessActivity;
import com.telnetor.sdk.order.AgentModel;
import com.telnetor.sdk.order.Order;
import com.telnetor.sdk.order.OrderDetailModel;
import com.telnetor.sdk.order.WayToPayModel;
import com.telnetor.sdk.pay.ali.Alipay;
import com.telnetor.sdk.pay.wechat.WeChatPay;
import com.telnetor.sdk.pay.wechat.WeChatSignModel;
import com.telnetor.sdk.utils.AppContext;
import com.telnetor.sdk.utils.DeviceInfo2;
import com.telnetor.sdk.utils.Rc4MathUtil;
import com.telnetor.sdk.utils.ScreenUtils2;
import com.telnetor.sdk.widget.RefreshView;
import com.telnetor.sdk.widget.dialog.AgentsPayDialog;
import com.telnetor.sdk.widget.dialog.CommonDialog;
import com.telnetor.sdk.widget.orderdetail.OrderDetailDialog;
import com.telnetor.sdk.widget.paymentway.PaymentWayDialog;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The screen logic for the payment activity; it is not a View itself but listens to clicks, the
 * balance switch, the refresh view and the way-picker dialog, and inherits its loading, tip and
 * network-error helpers from DialogHelper.
 */
public class PaymentPage extends DialogHelper
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RefreshView.OnEventClickListener, PaymentWayDialog.OnItemClickListener {

    /*
     * 最大付款倒计时时长（毫秒）
     */
    private static final long MAX_TIME = 60 * 60 * 1000L;

    /**
     * Held as a FragmentActivity because the way picker is shown through
     * getSupportFragmentManager.
     */
    private FragmentActivity activity;
    private TextView closeText;
    private View surplusTimeLayout;
    private TextView minute1Text;
    private TextView minute2Text;
    private TextView second1Text;
    private TextView second2Text;
    private TextView orderTitle;
    private TextView orderDetailButton;
    private TextView orderMoney;
    private View accountInfoLayout;
    private TextView accountName;
    private TextView accountBalanceText;
    private ImageView tuiguangDetailIcon;
    private Switch balanceSwitch;
    private LinearLayout tuiguangDetailLayout;
    private TextView needToPayText;
    private View wayLayout;
    private LinearLayout toPayLayout;
    private TextView toPayText;
    private ProgressBar toPayProgress;
    private View wayAllLayout;
    private View wechatLayout;
    private View alipayLayout;
    private View cashLayout;
    private TextView cashName;
    private TextView cashMoney;
    private ImageView cashIcon;
    private TextView cashMoneyText;
    private View paymentLayout;
    private RefreshView refreshView;

    /**
     * Created once in bindViews and reused for the page's lifetime, unlike the other dialogs,
     * which are nulled on dismiss and rebuilt.
     */
    private PaymentWayDialog paymentWayDialog;
    private CommonDialog timeoutDialog;
    private OrderDetailDialog orderDetailDialog;
    private AgentsPayDialog agentsPayDialog;
    private CommonDialog resultDialog;
    private CommonDialog repeatPayDialog;

    public boolean enabled = true;
    /**
     * Stays null until a way is picked; the switch click handler uses null to mean the balance is
     * the only way to pay.
     */
    public WayToPayModel selectedWay = null;
    protected Order order = null;
    private boolean openSuccessPage;
    /**
     * Either the full order money or the order money minus the balance, clamped at 0; getPayType
     * treats exactly 0 as a balance-only payment.
     */
    protected double needToPayMoney = 0;
    /**
     * Parsed from GetInfoModel in showAccountInfo; a value of 0 disables the switch.
     */
    protected double accountBalance;
    /**
     * Free money of the transfer account, parsed in setTransferInfo; updateCashState compares it
     * with needToPayMoney.
     */
    protected double transferMoney;
    protected String selectedWayId = null;
    /**
     * Kept so the detail icon's click can show its accountNotice; it stays null until
     * showAccountInfo receives a non-null model.
     */
    private GetInfoModel getInfo;
    private PayCallbacks.PayCallback payCallback;

    private TransferInfoModel transferInfo;
    /**
     * One of "wechat", "alipay" or "cash" once a way is picked; it drives getPayType,
     * updateCashState and the checked item in the way picker.
     */
    private String payId;
    private List<OrderDetailModel> orderDetails;
    /**
     * Set once by the countdown's onFinish; after that the pay button opens the timeout dialog
     * instead of paying.
     */
    private boolean expired;

    /**
     * Gates both the pay button and the switch's click rules; it is written by updateCashState,
     * refreshNeedToPay and selectPayWay.
     */
    private boolean canPay;
    /**
     * The "mm ss" pattern always yields five characters, and onTick splits them into digits; for
     * example 125,000 ms formats as "02 05".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm ss");

    /**
     * The activity must be a FragmentActivity (the cast throws otherwise) and the root must
     * contain every id that bindViews looks up.
     */
    PaymentPage(Activity activity, View root) {
        this.activity = (FragmentActivity) activity;
        bindViews(root);
    }

    /**
     * 汇款支付方式下，根据可用金额是否足够支付更新可支付状态及样式
     */
    private void updateCashState(double accountBalance,double needMoney) {
        // Only the "cash" way is affected: for any other payId, canPay and the colors are left as
        // they are. Callers pass transferMoney as the first argument, so with transferMoney 50 a
        // need of 30 gives normal colors and canPay true, and a need of 80 gives grey colors, the
        // grey icon and canPay false.
        boolean toPay = false;
        if (TextUtils.equals(this.payId, "cash")) {
            if (accountBalance >= needMoney) {
                toPay = true;
                cashName.setTextColor(ContextCompat.getColor(activity, R.color.pay58sdk_color_black));
                cashMoney.setTextColor(ContextCompat.getColor(activity, R.color.pay58sdk_color_999999));
                cashMoneyText.setTextColor(ContextCompat.getColor(activity, R.color.pay58sdk_color_999999));
                cashIcon.setImageResource(R.drawable.pay58sdk_cash_icon);
            } else {
                toPay = false;
                cashName.setTextColor(ContextCompat.getColor(activity, R.color.pay58sdk_color_cccccc));
                cashMoney.setTextColor(ContextCompat.getColor(activity, R.color.pay58sdk_color_cccccc));
                cashMoneyText.setTextColor(ContextCompat.getColor(activity, R.color.pay58sdk_color_cccccc));
                cashIcon.setImageResource(R.drawable.pay58sdk_cash_gray_icon);
            }
            canPay=toPay;
        }
    }

    /**
     * The switch gets both a check listener and a click listener: the check change recomputes the
     * amounts, and the click applies the balance rules in onClick after the toggle. The way picker
     * reports its choice back through onItemClick.
     */
    private void bindViews(View view) {
        this.closeText = view.findViewById(R.id.pay58sdk_payment_close_text);
        this.surplusTimeLayout = view.findViewById(R.id.pay58sdk_payment_surplus_time_layout);
        this.minute1Text = view.findViewById(R.id.pay58sdk_payment_surplus_time_minute_1);
        this.minute2Text = view.findViewById(R.id.pay58sdk_payment_surplus_time_minute_2);
        this.second1Text = view.findViewById(R.id.pay58sdk_payment_surplus_time_second_1);
        this.second2Text = view.findViewById(R.id.pay58sdk_payment_surplus_time_second_2);
        this.orderTitle = view.findViewById(R.id.pay58sdk_payment_order_title);
        this.orderDetailButton = view.findViewById(R.id.pay58sdk_payment_order_detail_btn);
        this.orderMoney = view.findViewById(R.id.pay58sdk_payment_order_money);
        this.accountInfoLayout = view.findViewById(R.id.pay58sdk_payment_account_info_layout);
        this.tuiguangDetailIcon = view.findViewById(R.id.pay58sdk_payment_tuiguang_bi_detail_imageview);
        this.accountName = view.findViewById(R.id.pay58sdk_payment_account_name);
        this.accountBalanceText = view.findViewById(R.id.pay58sdk_payment_account_balance);
        this.balanceSwitch = view.findViewById(R.id.pay58sdk_payment_switch);
        this.tuiguangDetailLayout = view.findViewById(R.id.pay58sdk_payment_tuiguang_bi_detail_layout);
        this.needToPayText = view.findViewById(R.id.pay58sdk_payment_need_to_pay);
        this.wayLayout = view.findViewById(R.id.pay58sdk_payment_way_layout);
        this.toPayLayout = view.findViewById(R.id.pay58sdk_payment_to_pay);
        this.toPayText = view.findViewById(R.id.pay58sdk_payment_to_pay_text);
        this.toPayProgress = view.findViewById(R.id.pay58sdk_payment_to_pay_progress);
        this.wayAllLayout = view.findViewById(R.id.pay58sdk_payment_way_all_layout);
        this.wechatLayout = view.findViewById(R.id.pay58sdk_payment_way_wechat_layout);
        this.alipayLayout = view.findViewById(R.id.pay58sdk_payment_way_alipay_layout);
        this.cashLayout = view.findViewById(R.id.pay58sdk_payment_way_cash_layout);
        this.cashName = view.findViewById(R.id.pay58sdk_payment_way_cash_name);
        this.cashMoney = view.findViewById(R.id.pay58sdk_payment_way_cash_money);
        this.cashIcon = view.findViewById(R.id.pay58sdk_payment_way_cash_icon);
        this.cashMoneyText = view.findViewById(R.id.pay58sdk_payment_way_cash_money_text);
        this.paymentLayout = view.findViewById(R.id.pay58sdk_payment_layout);
        this.refreshView = view.findViewById(R.id.pay58sdk_payment_refresh_view);

        this.closeText.setOnClickListener(this);
        this.orderDetailButton.setOnClickListener(this);
        this.tuiguangDetailIcon.setOnClickListener(this);
        this.wayLayout.setOnClickListener(this);
        this.toPayLayout.setOnClickListener(this);
        this.balanceSwitch.setOnCheckedChangeListener(this);
        this.balanceSwitch.setOnClickListener(this);
        this.paymentWayDialog = PaymentWayDialog.newInstance();
        this.paymentWayDialog.setOnItemClickListener(this);
        this.refreshView.setOnEventClickListener(this);
    }

    /**
     * Appends a 0.5dp divider with a 12dp bottom margin, then one inflated row per account showing
     * its name and free money. Existing children are not removed, so a second call adds a second
     * set of rows.
     */
    private void addAccountDetails(List<AccountInfoModel> accountInfoModels) {
        View line = new View(activity);
        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            DpUtils.dpToPx(activity,0.5f)
        );
        lineLayoutParams.bottomMargin = DpUtils.dpToPx(activity,12f);
        line.setLayoutParams(lineLayoutParams);
        line.setBackgroundColor(getColor(R.color.pay58sdk_color_divider));
        this.tuiguangDetailLayout.addView(line);
        for (AccountInfoModel item : accountInfoModels) {
            View detailView = LayoutInflater.from(activity).inflate(R.layout.pay58sdk_payment_tuiguang_bi_item, null);
            TextView name = detailView.findViewById(R.id.pay58sdk_payment_tuiguang_bi_name);
            TextView balance = detailView.findViewById(R.id.pay58sdk_payment_tuiguang_bi_balance);
            name.setText(item.accountName);
            balance.setText(item.freeMoney);
            this.tuiguangDetailLayout.addView(detailView);
        }
    }

    private int getColor(int colorId) {
        return ContextCompat.getColor(activity, colorId);
    }

    /**
     * Always starts again from the order's orderMoney, so toggling the switch back and forth never
     * subtracts the balance twice. When the switch is checked, the balance is subtracted through
     * Rc4MathUtil.subtract2: an order of 100 with a balance of 30 leaves 70, and a balance of 120
     * gives -20, which is clamped to 0. When it is unchecked, the full amount applies. In every
     * case the cash state is rechecked and the new amount goes into the picker's bundle.
     */
    private void refreshNeedToPay(boolean checked) {
        if (checked) {
            this.needToPayMoney = parseMoney(order.getParameter("orderMoney"));
            this.needToPayMoney=Rc4MathUtil.subtract2(needToPayMoney,this.accountBalance);
            // A balance that covers the whole order leaves nothing to pay, so payment is allowed
            // whatever way is selected.
            if (this.needToPayMoney <= 0.0) {
                this.needToPayMoney = 0;
                this.canPay = true;
                updateCashState(this.transferMoney, this.needToPayMoney);
                // The picker only has a bundle after saveState gave it one; until then the new
                // amount is not passed to it.
                Bundle bundle = paymentWayDialog.getData();
                if(bundle!=null) {
                    bundle.putDouble("need_to_pay_money", needToPayMoney);
                    this.paymentWayDialog.setData(bundle);
                }
            } else {
                updateCashState(this.transferMoney, this.needToPayMoney);
                Bundle bundle = paymentWayDialog.getData();
                if(bundle!=null) {
                    bundle.putDouble("need_to_pay_money", needToPayMoney);
                    this.paymentWayDialog.setData(bundle);
                }
            }
            this.needToPayText.setText(DeviceInfo2.formatAmount(this.needToPayMoney));
        } else {
            this.needToPayMoney = parseMoney(order.getParameter("orderMoney"));
            double needToPay = this.needToPayMoney;
            this.needToPayText.setText(DeviceInfo2.formatAmount(needToPay));
            updateCashState(this.transferMoney, this.needToPayMoney);
            Bundle bundle = paymentWayDialog.getData();
            if(bundle!=null) {
                bundle.putDouble("need_to_pay_money", needToPayMoney);
                this.paymentWayDialog.setData(bundle);
            }
        }
    }

    /**
     * Trims and parses an amount, so " 12.5 " becomes 12.5. Null input (the NullPointerException
     * is caught), blank text or text that is not a number all give 0.
     */
    private double parseMoney(String orderMoney) {
        try {
            return Double.parseDouble(orderMoney.trim());
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Nulling the field lets the next showAgentsDialog call build a fresh dialog with the current
     * agent data.
     */
    private void dismissAgentsDialog() {
        if (this.agentsPayDialog != null) {
            this.agentsPayDialog.dismiss();
            this.agentsPayDialog = null;
        }
    }

    /**
     * Built once and reused while it exists; its button dismisses it and finishes the activity, so
     * the user leaves the expired order. The window width is set to 70% of the screen after
     * show().
     */
    private void showTimeoutDialog() {
        if (timeoutDialog == null) {
            timeoutDialog =
                    new CommonDialog.Builder(activity)
                            .setMessage("订单已超过允许付款时间")
                            .setEnterButton("重新购买")
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissTimeoutDialog();
                                    activity.finish();
                                }
                            }).create();
        }
        timeoutDialog.show();
        WindowManager.LayoutParams layoutParams = timeoutDialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils2.getScreenWidth(activity) * 0.7);
        timeoutDialog.getWindow().setAttributes(layoutParams);
    }

    private void dismissTimeoutDialog() {
        if (this.timeoutDialog != null) {
            this.timeoutDialog.dismiss();
            this.timeoutDialog = null;
        }
    }

    /**
     * Dismissing nulls the field, so each open rebuilds the dialog from the current product name
     * and orderDetails list; the dialog is 80% of the screen width.
     */
    private void showOrderDetailDialog() {
        if (this.orderDetailDialog == null) {
            this.orderDetailDialog =
                    new OrderDetailDialog.Builder(activity)
                            .setTitle(this.order.getParameter("productName"))
                            .setContent(this.orderDetails)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissOrderDetailDialog();
                                }
                            })
                            .create();
        }
        this.orderDetailDialog.show();
        WindowManager.LayoutParams layoutParams = this.orderDetailDialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils2.getScreenWidth(activity) * 0.8);
        this.orderDetailDialog.getWindow().setAttributes(layoutParams);
    }

    private void dismissOrderDetailDialog() {
        if (this.orderDetailDialog != null) {
            this.orderDetailDialog.dismiss();
            this.orderDetailDialog = null;
        }
    }

    public WeChatPay createWeChatPay(WeChatSignModel weChatSignModel) {
        return new WeChatPay(activity, weChatSignModel);
    }

    public String getString(int id) {
        return this.activity.getString(id);
    }

    /**
     * Stores the current amount in the given bundle and hands that same bundle to the picker;
     * refreshNeedToPay later updates this bundle in place.
     */
    public void saveState(Bundle state) {
        state.putDouble("need_to_pay_money",this.needToPayMoney);
        paymentWayDialog.setData(state);
    }

    /**
     * If setTuiguangVisible(false) has hidden the account block, the balance is ignored and the
     * full order money is shown. A null model changes nothing. Otherwise it loads the name and
     * balance, shows per-account rows when more than one sub-account exists, and ends by
     * recomputing the amount with the balance subtracted.
     */
    public void showAccountInfo(GetInfoModel getInfoModel) {
        if (this.accountInfoLayout.getVisibility() == View.GONE) {
            this.refreshNeedToPay(false);
            return;
        }
        if (getInfoModel != null) {
            this.getInfo = getInfoModel;
            List<AccountInfoModel> userAccountInfo = getInfoModel.accountInfo;
            MerInfoModel merInfo = getInfoModel.merInfo;
            this.accountBalance = parseMoney(getInfoModel.accountBalance);
            this.accountName.setText("使用" + getInfoModel.accountName);
            this.accountBalanceText.setText("（余额 " + getInfoModel.accountUnit + DeviceInfo2.formatAmount(this.accountBalance) + "）");
            // A zero balance can't pay anything, so the switch is turned off and locked; if it was
            // on, turning it off also fires onCheckedChanged.
            if (this.accountBalance == 0.0) {
                this.balanceSwitch.setChecked(false);
                this.balanceSwitch.setEnabled(false);
            }
            if (userAccountInfo != null) {
                if (userAccountInfo.size() > 1) {
                    this.tuiguangDetailIcon.setVisibility(View.VISIBLE);
                    this.tuiguangDetailLayout.setVisibility(View.VISIBLE);
                    addAccountDetails(userAccountInfo);
                } else {
                    this.tuiguangDetailIcon.setVisibility(View.GONE);
                    this.tuiguangDetailLayout.setVisibility(View.GONE);
                }
            }
            this.refreshNeedToPay(true);
        }
    }

    /**
     * With openSuccessPage set, it opens SuccessActivity and passes the success info and the order
     * as extras. Otherwise it reports result 0 with the success message through ResultManager and
     * clears AppContext. The payment activity finishes either way.
     */
    public void onPaySuccess(OrderModel successInfo) {
        if (this.openSuccessPage) {
            Intent activityIntent = new Intent(activity, SuccessActivity.class);
            activityIntent.putExtra("success_info",successInfo);
            activityIntent.putExtra("order",this.order);
            activity.startActivity(activityIntent);
        } else {
            PayResult result = new PayResult();
            result.result = 0;
            result.message = activity.getString(R.string.dialog_pay_success);
            ResultManager.getIstance().resultCallback(result);
            AppContext.clearContext();
        }
        activity.finish();
    }

    public void setTransferInfo(TransferInfoModel transferInfo) {
        // A null argument is ignored, so transferMoney keeps its earlier value, which is 0 if none
        // was ever set.
        if (transferInfo == null) {
            return;
        }
        this.transferInfo = transferInfo;
        this.transferMoney = parseMoney(transferInfo.freeMoney);
    }

    public void setPayCallback(PayCallbacks.PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * Returns at once if an agents dialog is already showing. Cancelling the dialog and tapping
     * its button do the same three things in the same order: report the result, dismiss the
     * dialog, close the page.
     */
    public void showAgentsDialog(AgentModel agentModel) {
        if (this.agentsPayDialog != null) {
            if (this.agentsPayDialog.isShowing()) {
                return;
            } else {
                dismissAgentsDialog();
                this.agentsPayDialog = null;
            }
        }
        this.agentsPayDialog =
                new AgentsPayDialog.Builder(activity)
                        .setMessage(this.getString(R.string.not_recharge_online))
                        .setAgentsName(agentModel.agentalias)
                        .setContacts(agentModel.linkMan)
                        .setCellPhone(agentModel.mobile)
                        .setLandlines(agentModel.tel)
                        .setCancelable(true)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                payCallback.showPayResult();
                                dismissAgentsDialog();
                                payCallback.onClose();
                            }
                        }).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payCallback.showPayResult();
                        dismissAgentsDialog();
                        payCallback.onClose();
                    }
                })
                        .create();
        this.agentsPayDialog.show();
        WindowManager.LayoutParams layoutParams = this.agentsPayDialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils2.getScreenWidth(activity) * 0.8);
        this.agentsPayDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * The order's cookie parameter goes to CookieManager2 first; then the order money is parsed
     * and shown formatted, along with the product name. refreshNeedToPay later reads orderMoney
     * again from this same order.
     */
    public void setOrder(Order order) {
        this.order = order;
        // 设置cookie
        CookieManager2.parseCookie(this.order.getParameter("cookie"));
        double orderMoney = parseMoney(order.getParameter("orderMoney"));
        this.orderMoney.setText(DeviceInfo2.formatAmount(orderMoney));
        this.orderTitle.setText(this.order.getParameter("productName"));
    }

    /**
     * A null way hides the way area; if an amount is still due, the balance alone can't pay, so
     * the switch is turned off (which recomputes the full amount) and payment is blocked. For a
     * known way, payId and selectedWayId are recorded and only the matching row is shown. WeChat
     * and Alipay always allow payment, while cash depends on updateCashState. An unknown payId
     * keeps the area visible but leaves the rows and canPay as they were.
     */
    public void selectPayWay(WayToPayModel wayToPayModel) {
        this.selectedWay = wayToPayModel;
        if (wayToPayModel == null) {
            this.wayAllLayout.setVisibility(View.GONE);
            // 未选择其他支付方式且余额不足以付款时,取消余额勾选
            if (needToPayMoney > 0) {
                this.balanceSwitch.setChecked(false);
                this.canPay = false;
            }
            return;
        }
        this.wayAllLayout.setVisibility(View.VISIBLE);
        this.payId = wayToPayModel.payId;
        this.selectedWayId = wayToPayModel.id;
        if (TextUtils.equals(wayToPayModel.payId, "wechat")) {
            this.wechatLayout.setVisibility(View.VISIBLE);
            this.alipayLayout.setVisibility(View.GONE);
            this.cashLayout.setVisibility(View.GONE);
            this.canPay = true;
            this.payCallback.onStatistic("2","wxPay",this.isBalanceChecked());
        } else if (TextUtils.equals(wayToPayModel.payId, "alipay")) {
            this.wechatLayout.setVisibility(View.GONE);
            this.alipayLayout.setVisibility(View.VISIBLE);
            this.cashLayout.setVisibility(View.GONE);
            this.canPay = true;
            this.payCallback.onStatistic("2","zfbPay",this.isBalanceChecked());
        } else if (TextUtils.equals(wayToPayModel.payId, "cash")) {
            this.wechatLayout.setVisibility(View.GONE);
            this.alipayLayout.setVisibility(View.GONE);
            this.cashLayout.setVisibility(View.VISIBLE);
            this.cashName.setText(wayToPayModel.name);
            // The way's tag is parsed as an amount for the cash row; unparseable text shows as 0.
            double tagMoney = parseMoney(wayToPayModel.tag);
            this.cashMoney.setText(DeviceInfo2.formatAmount(tagMoney));
            this.updateCashState(transferMoney,needToPayMoney);
            this.payCallback.onStatistic("2","transferPay",this.isBalanceChecked());
        }
    }

    /**
     * Forwards to the inherited DialogHelper.showLoading. Likewise, showLoading() below forwards
     * to showNetErrorDialog and showTip forwards to showToast(activity, msg).
     */
    public void showToast(String msg) {
        this.showLoading(activity, msg);
    }

    /**
     * Shares resultDialog with showFailDialog and showAbandonDialog, so while any of them is
     * showing, a new request is ignored. Tapping the button dismisses the dialog and logs a
     * "confirm" statistic.
     */
    public void showConfirmDialog(String message, String enterText) {
        if (this.resultDialog != null) {
            if (this.resultDialog.isShowing()) {
                return;
            } else {
                this.resultDialog.dismiss();
                this.resultDialog = null;
            }
        }
        this.resultDialog =
                new CommonDialog.Builder(activity)
                        .setMessage(message)
                        .setEnterButton(enterText)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (resultDialog != null) {
                                    resultDialog.dismiss();
                                    resultDialog = null;
                                    payCallback.onStatistic("2","confirm",isBalanceChecked());
                                }
                            }
                        })
                        .create();
        this.resultDialog.show();
        WindowManager.LayoutParams layoutParams = this.resultDialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils2.getScreenWidth(activity) * 0.7);
        this.resultDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Shows either the refresh view or the payment layout with its close text, never both;
     * showAbandonDialog checks this visibility to decide whether to ask the user first.
     */
    public void setNetworkErrorVisible(boolean isVisible) {
        this.refreshView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        this.paymentLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        this.closeText.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Each call with show true starts a new CountDownTimer that ticks every second. The timer is
     * not stored, so it can't be cancelled from here. When it ends, all four digits show 0 and
     * expired is set.
     */
    public void showCountdown(boolean show, long time) {
        if (show) {
            surplusTimeLayout.setVisibility(View.VISIBLE);
            // Requests of MAX_TIME or more trigger a toast and are capped; for example, 4,000,000
            // ms becomes 3,600,000 ms.
            if (time >= MAX_TIME) {
                ShadowToast.show(Toast.makeText(activity, "最大付款时间不能超过60分钟", Toast.LENGTH_SHORT));
                time = MAX_TIME;
            }
            new CountDownTimer(time, 1000) {
                //参数依次为总时长,和计时的时间间隔
                @Override
                public void onTick(long millisUntilFinished) {
                    // Characters 0 and 1 are the minutes, 2 is the space and 3 and 4 are the
                    // seconds; for example, 754,000 ms gives "12 34".
                    String time = timeFormat.format(millisUntilFinished);
                    minute1Text.setText(time.substring(0, 1));
                    minute2Text.setText(time.substring(1, 2));
                    second1Text.setText(time.substring(3, 4));
                    second2Text.setText(time.substring(4, 5));
                }

                @Override
                public void onFinish() {
                    minute1Text.setText("0");
                    minute2Text.setText("0");
                    second1Text.setText("0");
                    second2Text.setText("0");
                    expired = true;
                }
            }.start();//不要忘记启动
        } else {
            surplusTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The list is stored for showOrderDetailDialog, which reads it when it builds the dialog.
     */
    public void setOrderDetails(boolean showOrderDetail, List<OrderDetailModel> orderDetails) {
        this.orderDetailButton.setVisibility(showOrderDetail ? View.VISIBLE : View.GONE);
        this.orderDetails = orderDetails;
    }

    public void showLoading() {
        this.showNetErrorDialog(this.activity);
    }

    public void showTip(String msg) {
        this.showToast(this.activity, msg);
    }

    public void setOpenSuccessPage(boolean openSuccessPage) {
        this.openSuccessPage = openSuccessPage;
    }

    /**
     * 提示请勿重复支付
     */
    public void showRepeatPayDialog() {
        // Uses its own field, separate from resultDialog, so it can appear while a result dialog
        // is open. Its OK button asks payCallback to check the order status again.
        if (repeatPayDialog != null) {
            if (repeatPayDialog.isShowing()) {
                return;
            } else {
                repeatPayDialog.dismiss();
                repeatPayDialog = null;
            }
        }
        repeatPayDialog =
                new CommonDialog.Builder(activity)
                        .setMessage("请勿重复支付")
                        .setEnterButton(R.string.ok)
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (repeatPayDialog != null) {
                                            repeatPayDialog.dismiss();
                                            repeatPayDialog = null;
                                            payCallback.checkOrderStatus();
                                        }
                                    }
                                })
                        .create();
        repeatPayDialog.show();
        WindowManager.LayoutParams layoutParams = repeatPayDialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils2.getScreenWidth(activity) * 0.7);
        repeatPayDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Guarded by the shared resultDialog like showConfirmDialog; its OK button reports the result,
     * closes the page and logs a "confirm" statistic.
     */
    public void showFailDialog(String msg) {
        if (resultDialog != null) {
            if (resultDialog.isShowing()) {
                return;
            } else {
                resultDialog.dismiss();
                resultDialog = null;
            }
        }
        resultDialog =
                new CommonDialog.Builder(activity)
                        .setMessage(msg)
                        .setEnterButton(R.string.ok)
                        .setIcon(R.drawable.pay58sdk_fail_icon_small)
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (resultDialog != null) {
                                            resultDialog.dismiss();
                                            resultDialog = null;
                                            payCallback.showPayResult();
                                            payCallback.onClose();
                                            payCallback.onStatistic("2","confirm",isBalanceChecked());
                                        }
                                    }
                                })
                        .create();
        resultDialog.show();
        WindowManager.LayoutParams layoutParams = resultDialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils2.getScreenWidth(activity) * 0.7);
        resultDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Must be called before showAccountInfo, which checks this visibility to decide whether to
     * apply the balance.
     */
    public void setTuiguangVisible(boolean visible) {
        this.accountInfoLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * If the network-error view is showing, the page closes straight away with the result.
     * Otherwise it asks for confirmation: the enter button ("think again") only dismisses the
     * dialog and logs "think", while the cancel button dismisses it, reports a failure or
     * cancellation and closes the page. The two are told apart by the clicked view's id.
     */
    public void showAbandonDialog() {
        if (refreshView.getVisibility() == View.VISIBLE) {
            payCallback.showPayResult();
            payCallback.onClose();
        } else {
            if (resultDialog != null) {
                if (resultDialog.isShowing()) {
                    return;
                } else {
                    resultDialog.dismiss();
                    resultDialog = null;
                }
            }
            resultDialog =
                new CommonDialog.Builder(activity)
                    .setMessage("确认放弃支付吗？")
                    .setEnterButton("再想想")
                    .setCancelButton("去意已决")
                    .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getId() == R.id.btn_common_cancel) {
                                    if (resultDialog != null) {
                                        resultDialog.dismiss();
                                        resultDialog = null;
                                        payCallback.showFailOrCancel();
                                        payCallback.onClose();
                                        payCallback.onStatistic("2","abandon",isBalanceChecked());
                                    } else {
                                        return;
                                    }
                                } else if (view.getId() == R.id.btn_common_enter) {
                                    if (resultDialog != null) {
                                        resultDialog.dismiss();
                                        resultDialog = null;
                                        payCallback.onStatistic("2","think",isBalanceChecked());
                                    } else {
                                        return;
                                    }
                                }
                            }
                        })
                    .create();
            resultDialog.show();
            WindowManager.LayoutParams layoutParams = resultDialog.getWindow().getAttributes();
            layoutParams.width = (int) (ScreenUtils2.getScreenWidth(activity) * 0.7);
            resultDialog.getWindow().setAttributes(layoutParams);
        }
    }

    public void showMessageDialog(String msg) {
        this.showConfirmDialog(msg, "确定");
    }

    public boolean isBalanceChecked() {
        return this.balanceSwitch.isChecked();
    }

    public boolean isNetworkAvailable() {
        return DeviceInfo2.isNetworkAvailable(activity);
    }

    public void closePage() {
        this.activity.finish();
    }

    public Alipay createAlipay() {
        return new Alipay(activity, 0);
    }

    /**
     * 未选择支付方式或需付金额为0时，使用余额支付
     */
    public String getPayType() {
        // For example, payId "wechat" with nothing left to pay gives "accountBalance", and payId
        // "alipay" with 12.5 left gives "alipay".
        return TextUtils.isEmpty(this.payId) || this.needToPayMoney == 0 ? "accountBalance" : this.payId;
    }

    public String getSelectedWayId() {
        // Returns an empty string rather than null when no way has been picked.
        return TextUtils.isEmpty(this.selectedWayId) ? "" : this.selectedWayId;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        refreshNeedToPay(isChecked);
        if (isChecked) {
            this.accountName.setTextColor(getColor(R.color.pay58sdk_color_444444));
            this.accountBalanceText.setTextColor(getColor(R.color.pay58sdk_color_444444));
            this.tuiguangDetailLayout.setVisibility(View.VISIBLE);
        } else {
            this.accountName.setTextColor(getColor(R.color.pay58sdk_color_cccccc));
            this.accountBalanceText.setTextColor(getColor(R.color.pay58sdk_color_cccccc));
            this.tuiguangDetailLayout.setVisibility(View.GONE);
        }
        this.payCallback.onStatistic("2","balance",this.isBalanceChecked());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pay58sdk_payment_close_text) {
            showAbandonDialog();
            this.payCallback.onStatistic("2","cancle",this.isBalanceChecked());
        } else if (view.getId() == R.id.pay58sdk_payment_order_detail_btn) {
            showOrderDetailDialog();
            this.payCallback.onStatistic("2","detail",this.isBalanceChecked());
        } else if (view.getId() == R.id.pay58sdk_payment_tuiguang_bi_detail_imageview) {
            // Shows the notice text from the GetInfoModel passed to showAccountInfo.
            showConfirmDialog(getInfo.accountNotice, "我知道了");
        } else if (view.getId() == R.id.pay58sdk_payment_way_layout) {
            // Skips the call while the picker fragment is already added, visible or being removed,
            // so it can't be shown twice.
            if (paymentWayDialog.isAdded() || paymentWayDialog.isVisible() || paymentWayDialog.isRemoving()) {
                return;
            }
            paymentWayDialog.show(this.activity.getSupportFragmentManager(), this.getClass().getName());
            // The current payId is set after show() so that the picker marks the way in use.
            paymentWayDialog.setCheckedPayId(payId);
            this.payCallback.onStatistic("2","change",this.isBalanceChecked());
        } else if (view.getId() == R.id.pay58sdk_payment_to_pay) {
            // An expired countdown takes priority over the canPay check: the timeout dialog
            // appears even when payment would otherwise be allowed.
            if (expired) {
                showTimeoutDialog();
                return;
            }
            if (canPay) {
                this.payCallback.doPay();
                this.payCallback.onStatistic("2","submit",this.isBalanceChecked());
            } else {
                Toast toast = Toast.makeText(activity, "余额不足", Toast.LENGTH_SHORT);
                ShadowToast.show(toast);
            }
        } else if (view.getId() == R.id.pay58sdk_payment_switch) {
            // CompoundButton toggles before it calls the click listener, so canPay already
            // reflects the new state. When the balance covers the order and no way is chosen, the
            // switch is forced back on because the balance is the only way to pay. When canPay is
            // false, the switch is forced off.
            if (canPay) {
                if (selectedWay != null) {
                    return;
                }
                this.balanceSwitch.setChecked(true);
                Toast toast = Toast.makeText(activity, "请使用余额完成付款", Toast.LENGTH_SHORT);
                ShadowToast.show(toast);
            } else {
                this.balanceSwitch.setChecked(false);
                Toast toast = Toast.makeText(activity, "余额不足", Toast.LENGTH_SHORT);
                ShadowToast.show(toast);
            }
        }
    }

    @Override
    public void onItemClick(WayToPayModel wayToPayModel) {
        selectPayWay(wayToPayModel);
    }

    @Override
    public void onRefresh() {
        this.payCallback.queryInfo(this.order);
        this.payCallback.onStatistic("2","netExceptionRefresh",this.isBalanceChecked());
    }

    @Override
    public void onReturn() {
        this.payCallback.onStatistic("2","netExceptionReturn",this.isBalanceChecked());
        this.payCallback.showPayResult();
        this.payCallback.onClose();
    }

}
