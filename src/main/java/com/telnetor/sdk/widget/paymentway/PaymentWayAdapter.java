/*
 * Binds a list of WayToPayModel entries to rows that each hold three alternative panes, one per
 * known pay id ("wechat", "alipay", "cash"), and shows only the pane matching the row's payId. Two
 * strings drive selection: checkedId marks the row that shows the selected icon, and
 * cacheCheckedId remembers the last non-empty id checked. A separate enableStatus map holds per-id
 * flags set from outside, while clicks are filtered by each model's own enable field before
 * reaching the OnItemClickListener. Only cash rows get a name, balance and enabled colouring at
 * bind time.
 */
package com.telnetor.sdk.widget.paymentway;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetor.sdk.R;
import com.telnetor.sdk.order.WayToPayModel;
import com.telnetor.sdk.utils.DeviceInfo2;

import java.util.HashMap;
import java.util.List;

/**
 * SDK-支付方式弹窗的列表适配器
 */
public class PaymentWayAdapter extends RecyclerView.Adapter<PaymentWayAdapter.ViewHolder> {

    private List<WayToPayModel> mList;
    private Context mContext;
    /**
     * Starts as "wechat" and is overwritten only by a non-empty id, so unlike checkedId it never
     * goes back to empty.
     */
    private String cacheCheckedId = "wechat";
    /**
     * Empty means nothing is checked; setPayId compares each row's id against it to show or hide
     * the selected icon.
     */
    private String checkedId = "";
    /**
     * Seeded by init with all three ids set to true, read through getCheckedEnableById and changed
     * by setCheckedEnable; it is independent of WayToPayModel.enable, which is what gates row
     * clicks.
     */
    private HashMap<String, Boolean> enableStatus;
    private OnItemClickListener mListener;

    public PaymentWayAdapter(Context context) {
        mContext = context;
        init();
    }


    private void init() {
        enableStatus = new HashMap<>();
        enableStatus.put("cash", true);
        enableStatus.put("alipay", true);
        enableStatus.put("wechat", true);
    }

    /**
     * Trims and parses a decimal string, falling back to 0 on a null, empty or malformed value: "
     * 12.5 " gives 12.5, "abc" gives 0.
     */
    private double parseDouble(String mom) {
        try {
            return Double.parseDouble(mom.trim());
        } catch (Exception e) {
            return 0d;
        }
    }

    public String getCacheCheckedPayId() {
        return cacheCheckedId;
    }

    public boolean getCheckedEnableById(String id) {
        return enableStatus.get(id);
    }

    /**
     * Linear search for the model whose payId equals checkedId; returns null when nothing is
     * checked or no row matches.
     */
    public WayToPayModel getCheckedModel() {
        if (!TextUtils.isEmpty(checkedId)) {
            for (WayToPayModel model : mList) {
                if (TextUtils.equals(checkedId, model.payId)) {
                    return model;
                }
            }
        }
        return null;
    }

    public String getCheckedPayId() {
        return checkedId;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Runs on every bind because holders are recycled: the stored position feeds the click
        // handler, and setPayId resets pane visibility and the selected icon.
        holder.setPosition(position).setPayId(mList.get(position).payId);

        // 现金
        if (TextUtils.equals(mList.get(position).payId, "cash")) {
            // The tag field carries the cash balance as a string, which setCashBalance parses
            // before formatting.
            holder.setCashName(mList.get(position).name)
                    .setCashEnable(mList.get(position).enable)
                    .setCashBalance(mList.get(position).tag);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pay58sdk_payment_way_wechat_item, parent, false);
        return new ViewHolder(view);
    }

    public void setCheckedEnable(String id, boolean enable) {
        enableStatus.put(id, enable);
    }

    /**
     * A null or empty id clears checkedId, which hides every selected icon on the next refresh,
     * but leaves cacheCheckedId unchanged; the caller must notify the adapter to redraw.
     */
    public void setCheckedPayId(String id) {
        if (!TextUtils.isEmpty(id)) {
            cacheCheckedId = id;
        }
        checkedId = id;
    }

    public void setData(List<WayToPayModel> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View mWeChatView;
        View mAliPayView;
        View mCashView;
        ImageView mSelectedIcon;
        ImageView mCashIcon;
        TextView mCashName;
        TextView mCashBalanceText;
        TextView mCashBalance;

        int mPosition;
        String mPayId;

        public ViewHolder(View itemView) {
            super(itemView);
            mWeChatView = itemView.findViewById(R.id.pay58sdk_payment_way_wechat_layout);
            mAliPayView = itemView.findViewById(R.id.pay58sdk_payment_way_alipay_layout);
            mCashView = itemView.findViewById(R.id.pay58sdk_payment_way_cash_layout);
            mSelectedIcon = itemView.findViewById(R.id.pay58sdk_payment_way_selected_icon);
            mCashIcon = itemView.findViewById(R.id.pay58sdk_payment_way_cash_icon);
            mCashName = itemView.findViewById(R.id.pay58sdk_payment_way_cash_name);
            mCashBalanceText = itemView.findViewById(R.id.pay58sdk_payment_way_cash_money_text);
            mCashBalance = itemView.findViewById(R.id.pay58sdk_payment_way_cash_money);

            // All three panes share this handler; only the visible pane can receive taps, because
            // GONE views get no touches.
            mWeChatView.setOnClickListener(this);
            mAliPayView.setOnClickListener(this);
            mCashView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pay58sdk_payment_way_wechat_layout
                    || id == R.id.pay58sdk_payment_way_alipay_layout
                    || id == R.id.pay58sdk_payment_way_cash_layout) {
                // Uses the position saved at bind time and the model's own enable flag, so a row
                // whose model is disabled ignores taps even if enableStatus holds true for its id.
                if (mListener != null && mList.get(mPosition).enable) {
                    mListener.onItemClick(v, mPosition);
                }
            }
        }

        public ViewHolder setCashBalance(String money) {
            // Parses first, so an unparsable balance is shown as the formatted value of 0.
            double yuanMon = parseDouble(money);

            mCashBalance.setText(DeviceInfo2.formatAmount(yuanMon));
            return this;
        }

        /**
         * Switches the name, balance label and amount between dark and grey colours, and swaps the
         * cash icon between its normal and grey drawables.
         */
        public ViewHolder setCashEnable(boolean enable) {
            if (enable) {
                mCashName.setTextColor(ContextCompat.getColor(mContext, R.color.pay58sdk_color_black));
                mCashBalance.setTextColor(ContextCompat.getColor(mContext, R.color.pay58sdk_color_999999));
                mCashBalanceText.setTextColor(ContextCompat.getColor(mContext, R.color.pay58sdk_color_999999));
                mCashIcon.setImageResource(R.drawable.pay58sdk_cash_icon);
            } else {
                mCashName.setTextColor(ContextCompat.getColor(mContext, R.color.pay58sdk_color_cccccc));
                mCashBalance.setTextColor(ContextCompat.getColor(mContext, R.color.pay58sdk_color_cccccc));
                mCashBalanceText.setTextColor(ContextCompat.getColor(mContext, R.color.pay58sdk_color_cccccc));
                mCashIcon.setImageResource(R.drawable.pay58sdk_cash_gray_icon);
            }
            return this;
        }

        public ViewHolder setCashName(String cashName) {
            mCashName.setText(cashName);
            return this;
        }

        public ViewHolder setPayId(String payId) {
            mPayId = payId;

            // An id outside the three known ones leaves pane visibility as the recycled holder
            // last had it.
            if (TextUtils.equals("wechat", payId)) {
                mWeChatView.setVisibility(View.VISIBLE);
                mAliPayView.setVisibility(View.GONE);
                mCashView.setVisibility(View.GONE);
            } else if (TextUtils.equals("alipay", payId)) {
                mWeChatView.setVisibility(View.GONE);
                mAliPayView.setVisibility(View.VISIBLE);
                mCashView.setVisibility(View.GONE);
            } else if (TextUtils.equals("cash", payId)) {
                mWeChatView.setVisibility(View.GONE);
                mAliPayView.setVisibility(View.GONE);
                mCashView.setVisibility(View.VISIBLE);
            }

            // 如果调用了 setCheckedPayId
            if (TextUtils.equals(payId, checkedId)) {
                // With an empty checkedId, no row with a non-empty id shows the icon.
                mSelectedIcon.setVisibility(View.VISIBLE);
            } else {
                mSelectedIcon.setVisibility(View.GONE);
            }
            return this;
        }

        public ViewHolder setPosition(int position) {
            mPosition = position;
            return this;
        }
    }
}
