/*
 * Holds the success screen's widgets and fills them. showOrderInfo writes the amount, serial
 * number and pay time and switches between the recharge and normal layouts. showAccountInfo
 * relabels the title, account and balance rows with the account's name and unit. Clicks on the
 * copy link and the finish button are handled here and reported through the listener that
 * SuccessPresenter sets in its constructor, so setListener must be called before any click
 * arrives.
 */
package com.telnetor.sdk.logic.success;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.telnetor.sdk.R;
import com.telnetor.sdk.api.ResultManager;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.core.model.AccountInfoModel;
import com.telnetor.sdk.core.model.OrderModel;
import com.telnetor.sdk.utils.DeviceInfo2;

import java.text.SimpleDateFormat;

/**
 * 支付成功界面
 */
public class SuccessViewHolder implements View.OnClickListener {
    //view
    private TextView titleView;
    private TextView moneyView;
    private TextView moneyUnitView;
    private TextView payTimeView;
    private TextView serialNumberView;
    private TextView serialCopyView;
    private Button finishButton;
    private TextView accountTypeView;
    //余额
    private View payTimeLayout;
    private View balanceAllLayout;
    private TextView balanceAllTextView;
    private TextView balanceAllView;

    private Activity activity;
    private SuccessContract.ActionListener listener;

    /**
     * view层初始化
     *
     * @param activity 渲染界面Activity上下文
     * @param view     渲染页面
     */
    public SuccessViewHolder(Activity activity, View view) {
        this.activity = activity;
        bindViews(view);
    }

    private void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.pay58sdk_success_title);
        moneyView = (TextView) view.findViewById(R.id.pay58sdk_success_money);
        moneyUnitView = (TextView) view.findViewById(R.id.pay58sdk_success_money_unit);
        payTimeView = (TextView) view.findViewById(R.id.pay58sdk_success_pay_time);
        serialNumberView = (TextView) view.findViewById(R.id.pay58sdk_success_serial_number);
        serialCopyView = (TextView) view.findViewById(R.id.pay58sdk_success_serial_number_copy);
        finishButton = (Button) view.findViewById(R.id.pay58sdk_success_finish);
        accountTypeView = (TextView) view.findViewById(R.id.pay58sdk_success_account_type);
        //添加余额
        payTimeLayout = view.findViewById(R.id.pay58sdk_success_pay_time_layout);
        balanceAllLayout = view.findViewById(R.id.pay58sdk_success_account_balance_all_layout);
        balanceAllTextView = (TextView) view.findViewById(R.id.pay58sdk_success_account_balance_all_text);
        balanceAllView = (TextView) view.findViewById(R.id.pay58sdk_success_account_balance_all);

        // Only these two widgets get clicks, and onClick tells them apart by view id.
        serialCopyView.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    private void copyToClipboard(String text) {
        // Empty text is skipped, so nothing is copied and no toast appears, but onClick still
        // reports the click.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
        ShadowToast.show(Toast.makeText(activity, "复制成功", Toast.LENGTH_LONG));
    }

    /**
     * Returns 0.0 when the text is null (trim throws, and the exception is caught), blank or not a
     * number, so a bad amount shows as zero instead of crashing. For example, " 12.50 " parses to
     * 12.5.
     */
    private double parseMoney(String cash) {
        double money = 0.0;
        try {
            money = Double.parseDouble(cash.trim());
        } catch (Exception e) {
        }
        return money;
    }

    /**
     * 展示账户余额信息
     *
     * @param accountInfo 账户余额数据
     */
    public void showAccountInfo(AccountInfoModel accountInfo) {
        // Replaces the unit shown next to the amount with the account's unit.
        moneyUnitView.setText(accountInfo.accountUnitCNY);
        //{0}充值
        String title = accountInfo.accountName + "充值";
        this.titleView.setText(title);
        //账户 :
        String balance = accountInfo.accountName + "：";
        accountTypeView.setText(balance);

        //余额
        balance = accountInfo.accountName + "余额：";
        balanceAllTextView.setText(balance);

        // Remaining money and unit are joined as given, with no number formatting, and a null part
        // appears as the text "null".
        String balanceValue = accountInfo.remainMoney + accountInfo.accountUnitCNY;
        balanceAllView.setText(balanceValue);
    }

    /**
     * 展示订单信息
     *
     * @param orderInfo 订单数据
     * @param type      页面类型
     */
    public void showOrderInfo(OrderModel orderInfo, String type) {
        // A null orderInfo leaves every field and visibility as the layout defines them.
        if (orderInfo != null) {
            moneyView.setText(DeviceInfo2.formatAmount(parseMoney(orderInfo.orderMoney)));
            serialNumberView.setText(orderInfo.payId);
            long lastUpdateTime;
            try {
                // finishTime is read as epoch milliseconds. If it is missing or not numeric, the
                // current time is shown instead.
                lastUpdateTime = Long.parseLong(orderInfo.finishTime);
            } catch (Exception e) {
                lastUpdateTime = System.currentTimeMillis();
            }
            // The long is boxed to a Number, which DateFormat.format treats as milliseconds.
            payTimeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(lastUpdateTime));
            // TextUtils.equals accepts null, so a missing type falls through to the normal-payment
            // layout.
            if (TextUtils.equals(type, "recharge")) {
                payTimeLayout.setVisibility(View.GONE);
                balanceAllLayout.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
            } else {
                payTimeLayout.setVisibility(View.VISIBLE);
                balanceAllLayout.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
            }
        }
    }

    public void setListener(SuccessContract.ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pay58sdk_success_serial_number_copy) {
            copyToClipboard(serialNumberView.getText().toString());
            // Reported after the copy attempt even when nothing was copied, with position "1" and
            // method sucCopy.
            listener.reportAction("1", "sucCopy");
        } else if (id == R.id.pay58sdk_success_finish) {
            //点击完成按钮时回调
            PayResult result = new PayResult();
            result.result = 0;
            result.message = activity.getString(R.string.dialog_pay_success);
            // The same success result SuccessActivity sends on the back key. It is delivered
            // before the click is reported and the activity finishes.
            ResultManager.getIstance().resultCallback(result);
            listener.reportAction("1", "sucFinish");
            activity.finish();
        }
    }
}
