/*
 * Bottom sheet that lists bank entries, shows the formatted order amount and offers a pay button.
 * setData must run before the view is created, because onViewCreated reads the list and the
 * amount. The first entry becomes the default selection in both the dialog and its adapter, and a
 * row click moves the selection. The pay button sends order data to the challenge callback from
 * ResultManager, parses the reply into a ChallengeInfoModel, and passes it with the selected entry
 * to the listener's onConfirm. The sheet slides up when created and slides down before each
 * dismissal.
 */
package com.telnetor.sdk.widget.digitalcurrency;

import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnetor.sdk.R;
import com.telnetor.sdk.api.Pay58ChallengeCallResult;
import com.telnetor.sdk.api.Pay58ChallengeCallback;
import com.telnetor.sdk.api.ResultManager;
import com.telnetor.sdk.core.model.ChallengeInfoModel;
import com.telnetor.sdk.core.model.ERmbPayBankListModel;
import com.telnetor.sdk.logic.pay.PayContract;
import com.telnetor.sdk.logic.purepay.PayView;
import com.telnetor.sdk.order.Order;
import com.telnetor.sdk.utils.ActionGuard;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class DigitalCurrencyDialog extends DialogFragment implements View.OnClickListener, DigitalCurrencyAdapter.OnItemClickListener {

    private DigitalCurrencyAdapter mAdapter;
    private View mRootView;
    private String mPayType;

    private ImageView mIvClose;
    private RecyclerView mRecyclerView;
    private TextView mTvOrderMoney;
    private LinearLayout mBtnToPay;
    private String mOrderMoney;
    private ArrayList<ERmbPayBankListModel> mList;

    private String mSubWalletIdentification;
    private String mToken;
    private String mSessionid;
    private boolean isCreatePay;
    private static JSONObject resultData;
    /**
     * The entry passed to onConfirm; setData sets it to the first entry, and each accepted row
     * click replaces it.
     */
    private ERmbPayBankListModel rmbPayBankListModel;

    public interface OnItemClickListener {
        public abstract void onItemClick(ERmbPayBankListModel rmbPayBankListModel);

        public abstract void onConfirm(ChallengeInfoModel model, ERmbPayBankListModel rmbPayBankListModel);
    }

    private OnItemClickListener mListener;

    private PayContract.Presenter mPresenter;
    private PayView mView;

    public static DigitalCurrencyDialog newInstance() {
        return new DigitalCurrencyDialog();
    }

    /**
     * True while the slide-out runs, so repeated dismiss calls during those 400 ms start no second
     * animation.
     */
    private boolean isAnimation = false;

    /**
     * Moves the view up over 400 ms, from one full height of itself below its place to its place.
     * Fill-after keeps it at the end position.
     */
    private void slideToUp(View view) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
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

    /**
     * The dialog is removed only when the slide-out ends. Removal uses dismissAllowingStateLoss,
     * so it does not throw if the host has already saved its state.
     */
    @Override
    public void dismiss() {
        if (!isAnimation) {
            isAnimation = true;
            slideToDown(mRootView, new AnimationListener() {
                @Override
                public void onFinish() {
                    isAnimation = false;
                    DigitalCurrencyDialog.super.dismissAllowingStateLoss();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int id = v.getId();
        if (id == R.id.pay58sdk_payment_way_digital_currency_to_pay) {
            // The pay flow runs only when ActionGuard.canClick() returns true.
            if (ActionGuard.canClick()) {
                Pay58ChallengeCallback callback = ResultManager.getIstance().getchanllengecallback();
                HashMap<String, String> map = new HashMap<>();
                map.put("source", "58-paycenter-android");
                // Example: payType "pay" sends entranceid "9"; any other value, null included,
                // sends "8".
                map.put("entranceid", TextUtils.equals(mPayType, "pay") ?
                        "9" :
                        "8");
                map.put("passportBusinessCallBackType", "58-paycenter-android");
                map.put("functionname", "solution");
                map.put("businessdata", getBusinessData());
                // Without a registered challenge callback, the click does nothing and the sheet
                // stays open.
                if (callback == null) {
                    return;
                }
                callback.Pay58ChallengeCallback(map, new Pay58ChallengeCallResult() {
                    @Override
                    public void Pay58ChallengeCallResult(String result) {
                        // An empty reply leaves the sheet open and notifies no listener.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonobject = JSON.parseObject(result);
                        // The reply's "data" field holds the JSON that is parsed into the
                        // ChallengeInfoModel.
                        String resultData = jsonobject.getString("data");
                        ChallengeInfoModel model = JSON.parseObject(resultData, ChallengeInfoModel.class);
                        if (mListener != null) {
                            mListener.onConfirm(model, rmbPayBankListModel);
                        }
                        // Dismisses, with the slide-out animation, only after the listener has
                        // been told.
                        dismiss();
                    }
                });
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts the slide-up on the fresh root view, which dismiss later animates back down.
        mRootView = inflater.inflate(R.layout.pay58sdk_payment_way_digital_currency_layout, container, false);
        slideToUp(mRootView);
        return mRootView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores clicks while the adapter's checked code is null or empty.
        ERmbPayBankListModel bankItem = mList.get(position);
        if (TextUtils.isEmpty(mAdapter.getCheckedBank())) {
            return;
        }
        mSubWalletIdentification = bankItem.subWalletIdentification;
        mToken = bankItem.token;
        // Updates the checked code, then redraws all rows so the check icon moves. Rebinding also
        // restarts each visible row's logo download.
        mAdapter.setCheckedBank(bankItem.code);
        mAdapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onItemClick(bankItem);
        }
        rmbPayBankListModel = bankItem;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Anchors the window to the bottom edge at full width and content height.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //让对话框铺满，dialogFragment默认有4个边宽
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Any touch that reaches the decor view's listener dismisses the sheet with the slide-out
        // and is consumed.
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
        mIvClose = view.findViewById(R.id.pay58sdk_payment_way_digital_currency_layout_close);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                dismiss();
            }
        });

        mTvOrderMoney = view.findViewById(R.id.pay58sdk_payment_digital_currency_order_money);
        // mOrderMoney is formatted in setData, so this relies on setData having run first.
        mTvOrderMoney.setText(mOrderMoney);

        mRecyclerView = view.findViewById(R.id.pay58sdk_payment_way_digital_currency_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new DigitalCurrencyAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // The adapter's setData checks the first entry, matching the default chosen in this
        // dialog's setData.
        mAdapter.setData(mList);
        // The listener is set before the first layout pass binds any row, so every row gets the
        // click handler.
        mAdapter.setOnItemClickListener(this);

        mBtnToPay = view.findViewById(R.id.pay58sdk_payment_way_digital_currency_to_pay);
        mBtnToPay.setOnClickListener(this);
    }

    public void setClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    protected Order mPayOrder = null;

    /**
     * Needs a non-empty list, because the first entry becomes the default selection.
     * ActionGuard.formatMoney formats orderMoney for display.
     */
    public void setData(Order payOrder, ArrayList<ERmbPayBankListModel> list, double orderMoney, String payType) {
        mList = list;
        mOrderMoney = ActionGuard.formatMoney(orderMoney);
        mPayType = payType;
        mPayOrder = payOrder;
        rmbPayBankListModel = list.get(0);
    }

    /**
     * Adds the fragment in its own transaction, committed with commitAllowingStateLoss, so showing
     * it after the host has saved its state does not throw.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Builds the businessdata JSON from nine order parameters and renames some keys; for example,
     * "merid" becomes "merId" and "payfrom" becomes "payFrom". It needs the order given to
     * setData.
     */
    private String getBusinessData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accountType", mPayOrder.getParameter("accountType"));
        jsonObject.put("merId", mPayOrder.getParameter("merid"));
        jsonObject.put("orderId", mPayOrder.getParameter("orderId"));
        jsonObject.put("orderMoney", mPayOrder.getParameter("orderMoney"));
        jsonObject.put("balancePaid", mPayOrder.getParameter("balancePaid"));
        jsonObject.put("productName", mPayOrder.getParameter("productName"));
        jsonObject.put("productDesc", mPayOrder.getParameter("productDesc"));
        jsonObject.put("cityId", mPayOrder.getParameter("cityId"));
        jsonObject.put("payFrom", mPayOrder.getParameter("payfrom"));
        return jsonObject.toJSONString();
    }

    public interface AnimationListener {
        void onFinish();
    }

    /**
     * The mirror of slideToUp: moves the view down by its own height over 400 ms. Fill-after keeps
     * it hidden below until the listener removes the dialog.
     */
    public void slideToDown(View view, final AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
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
}
