/*
 * Shows the pay-method choices as a bottom-sheet DialogFragment that slides up when created and
 * slides down before it is removed. A Bundle must be given through setData before the view is
 * created, because onCreateView calls initData. initData loads the method list from a string
 * resource, drops methods turned off in the bundle's "payenable" map, and fills in channel ids and
 * the cash name and balance. onViewCreated hands that list and any preset pay id to a
 * PaymentWayAdapter, and this class handles its row clicks: it reports the chosen method, forwards
 * the model to OnItemClickListener and dismisses.
 */
package com.telnetor.sdk.widget.paymentway;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.telnetor.sdk.R;
import com.telnetor.sdk.base.buriedpoint.BuriedPointUtil;
import com.telnetor.sdk.core.model.ChannelInfo;
import com.telnetor.sdk.core.model.TransferInfoModel;
import com.telnetor.sdk.order.WayToPayModel;
import com.telnetor.sdk.utils.Des3;
import com.telnetor.sdk.widget.DividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentWayDialog extends DialogFragment implements PaymentWayAdapter.OnItemClickListener {

    private ListView mListView;
    private View mRootView;
    private RecyclerView mRecyclerView;
    private List<WayToPayModel> mList;
    private OnItemClickListener mListener;
    private PaymentWayAdapter mAdapter;
    private double mPayMoney;
    /**
     * Holds a preset selection so onViewCreated can apply it when setCheckedPayId ran before the
     * adapter existed.
     */
    private String mPayId;
    private HashMap<String, Boolean> mPayEnable;
    Bundle mBundle ;
    private ImageView mIvClose;

    /**
     * Stays true while the slide-down runs, so repeated dismiss calls in those 400 ms start no
     * second animation.
     */
    private boolean isAnimation = false;

    public static PaymentWayDialog newInstance() {
        return new PaymentWayDialog();
    }

    private double parseDouble(String mom) {
        try {
            return Double.parseDouble(mom.trim());
        } catch (Exception e) {
            return 0d;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(WayToPayModel model);
    }

    public void setData(Bundle bundle) {
        mBundle = bundle;
    }

    public Bundle getData() {
        return mBundle;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Ignores empty ids; when the adapter exists the id is applied at once, otherwise it is only
     * stored for onViewCreated.
     */
    public void setCheckedPayId(String id) {
        if (!TextUtils.isEmpty(id)) {
            mPayId = id;
            setDefCheckedPay(id);
        }
    }

    private void initData() {
        // The resource string goes through Des3.decode and is parsed as a JSON array of
        // WayToPayModel; on failure the stack trace is printed and mList stays as it was.
        String s= getString(R.string.sdk_way);
        try {
            s = Des3.decode(s);
            mList = JSON.parseArray(s,WayToPayModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing "payenable", "pay_transfer_info" or "pay_channel_info" key yields null here,
        // and a missing "need_to_pay_money" yields 0.
        mPayEnable = (HashMap<String, Boolean>) mBundle.get("payenable");
        TransferInfoModel transferInfoModel = (TransferInfoModel) mBundle.get("pay_transfer_info");
        ChannelInfo channelInfo = (ChannelInfo) mBundle.get("pay_channel_info");
        mPayMoney = mBundle.getDouble("need_to_pay_money");

        // Walks backwards so each removal does not shift the indexes still to be visited; every
        // payId in the list needs an entry in the map, since its Boolean is unboxed.
        for (int i = mList.size() - 1; i >= 0; i--) {// 移除 支付方式
            if (!mPayEnable.get(mList.get(i).payId)) {// 移除 false
                mList.remove(i);
            }
        }

        for (WayToPayModel model : mList) {
            if (TextUtils.equals(model.payId, "cash")) {// 现金
                // Turns cash off when the amount due exceeds the free balance, treating an
                // unparsable balance as 0: 30.0 due against "25.50" gives 30.0 > 25.5, so enable
                // becomes false. It only ever clears the flag, never sets it.
                if (mPayMoney > parseDouble(transferInfoModel.freeMoney)) {
                    model.enable = false;
                }
                model.name = transferInfoModel.accountName;
                model.tag = transferInfoModel.freeMoney;
                model.id = channelInfo.transfer;
            } else if (TextUtils.equals(model.payId, "wechat")) {// 微信
                model.id = channelInfo.wechat;
            } else if (TextUtils.equals(model.payId, "alipay")) {// 阿里
                model.id = channelInfo.alipay;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run before any content view is set on the dialog, which is why it comes first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initData();
        mRootView = inflater.inflate(R.layout.pay58sdk_payment_way_layout, container, false);

        // Slides the root up from one full height of its own below into place over 400 ms.
        slideToUp(mRootView);

        return mRootView;
    }

    public void setDefCheckedPay(String payId) {
        if (mAdapter != null) {
            mAdapter.setCheckedPayId(payId);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        WayToPayModel model = mList.get(position);
        // Taps are ignored unless a non-empty pay id was checked beforehand, so a dialog opened
        // with no preset id accepts no selection.
        if (TextUtils.isEmpty(mAdapter.getCheckedPayId())) {
            return;
        }
        // Checks the adapter's enableStatus map on top of the model's enable flag already tested
        // in the row's click handler.
        if (mAdapter.getCheckedEnableById(model.payId)) {
            BuriedPointUtil.reportPayType(model.id,BuriedPointUtil.getPageName());

            mAdapter.setCheckedPayId(model.payId);
            mAdapter.notifyDataSetChanged();
            if (mListener != null) {
                mListener.onItemClick(model);
            }
            // Calls the animated override below, so the fragment is removed only after the
            // slide-down finishes.
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams winAttr = window.getAttributes();
        winAttr.gravity = Gravity.BOTTOM;
        winAttr.width = WindowManager.LayoutParams.MATCH_PARENT;
        winAttr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(winAttr);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Any touch that reaches the decor view without a child consuming it starts the animated
        // dismiss.
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIvClose = view.findViewById(R.id.pay58sdk_payment_way_layout_close);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRecyclerView = view.findViewById(R.id.pay58sdk_payment_way_recycler_view);
        LinearLayoutManager l = new LinearLayoutManager(view.getContext());
        l.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(l);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), LinearLayoutManager.VERTICAL));
        mAdapter = new PaymentWayAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // The adapter shares this same list object, so later removals or renames here appear after
        // the next notify.
        mAdapter.setData(mList);
        // Applies a preset stored by setCheckedPayId before the view existed; a null id leaves
        // nothing checked.
        mAdapter.setCheckedPayId(mPayId);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(PaymentWayDialog.this);
    }

    @Override
    public void dismiss() {
        if (isAnimation) return;
        isAnimation = true;
        slideToDown(mRootView, new AnimationListener() {
            @Override
            public void onFinish() {
                isAnimation = false;
                // Using dismissAllowingStateLoss avoids an exception when the animation ends after
                // the host has saved its state.
                PaymentWayDialog.super.dismissAllowingStateLoss();
            }
        });

    }

    /**
     * Renames only the first cash entry and needs the adapter to exist, so call it after
     * onViewCreated, like both setCheckedEnable overloads.
     */
    public void setCashTitle(String title) {
        for (WayToPayModel model : mList) {
            if (TextUtils.equals(model.payId, "cash")) {// 现金
                model.name = title;
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setCheckedEnable(String id, boolean enable) {
        mAdapter.setCheckedEnable(id, enable);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the same flag for each given id and refreshes once; a null array does nothing.
     */
    public void setCheckedEnable(boolean enable, String... id) {
        if (id != null) {
            for (String payId : id) {
                mAdapter.setCheckedEnable(payId, enable);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public void slideToUp(View view) {
        // Moves Y from 1.0 to 0.0 of the view's own height, that is from fully below its slot up
        // into it; fill-after keeps the end position.
        Animation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(400);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        view.startAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void slideToDown(View view, AnimationListener listener) {
        // The reverse move, from 0.0 to 1.0 of its own height; the listener fires only when the
        // animation ends, which is when dismiss really removes the fragment.
        Animation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        slide.setDuration(400);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        view.startAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Removes each of the three known ids whose value is false and ignores other keys and true
     * values; mList changes in place without notifying the adapter.
     */
    public void setDismissPayView(HashMap<String, Boolean> payWayEnable) {
        if (payWayEnable != null && payWayEnable.size() > 0) {
            for (Map.Entry<String, Boolean> entry : payWayEnable.entrySet()) {
                String key = entry.getKey();
                if (TextUtils.equals("wechat", key)) {// 微信
                    if (!entry.getValue()) {
                        removePayMath(key);
                    }
                } else if (TextUtils.equals("alipay", key)) {// 支付宝
                    if (!entry.getValue()) {
                        removePayMath(key);
                    }
                } else if (TextUtils.equals("cash", key)) {// 现金
                    if (!entry.getValue()) {
                        removePayMath(key);
                    }
                }
            }
        }
    }

    /**
     * 移除 list 中 支付 Id 的 mathch
     */
    private void removePayMath(String payId) {
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (TextUtils.equals(mList.get(i).payId, payId)) {
                    mList.remove(i);
                }
            }
        }
    }

    /**
     * Needs the adapter, so call it after onViewCreated; returns the last non-empty id checked,
     * which is "wechat" by default.
     */
    public String getCacheCheckedId() {
        return mAdapter.getCacheCheckedPayId();
    }

    public WayToPayModel getChannelModel() {
        return mAdapter.getCheckedModel();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits with state loss allowed, so showing after the host has saved its state does not
        // throw, though this add may then be lost on restore.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public interface AnimationListener {
        void onFinish();
    }
}
