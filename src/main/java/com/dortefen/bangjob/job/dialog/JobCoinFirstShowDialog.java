/*
 * Shows a first-purchase cat-coin offer built from a JobRequestInviteResultVo and runs its payment
 * through a nested click listener. Construction broadcasts local status 1. onCreate inflates the
 * layout, fills the texts and creates the OnGetCoinFirstPayOrderListener, so the buy button works
 * only after onCreate. A buy click traces, broadcasts status 2 and delegates to that listener. The
 * listener requests an order, passes it to Pay58SDKManager, and shows toasts, posts RxBus events
 * and dismisses through its RxDialog reference. A from value of "-1" marks the default entry and
 * suppresses the invite-specific traces.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.telnetor.sdk.base.buriedpoint.ActionCallBackListener;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.order.Order;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.custom.CountDownView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.common.rx.task.job.GetCatCoinOrder;
import com.dortefen.bangjob.common.task.listener.Pay58ResultTaskCallback;
import com.dortefen.bangjob.job.model.vo.JobRequestInviteResultVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.MapEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.HashMap;

import rx.Subscription;

public class JobCoinFirstShowDialog extends RxDialog implements View.OnClickListener {
    /**
     * Source of the displayed texts and of the package id, isshow flag and package type used for
     * the order and traces.
     */
    private JobRequestInviteResultVo vo;
    private IMTextView mBuyBT;
    private IMTextView mCoinDes;
    private IMTextView mPriceDec;
    private IMImageView mCloseView;
    private CountDownView mTimeView;
    private Activity mContext;
    /**
     * Created in onCreate and null before it; the buy click relies on onCreate having run.
     */
    private OnGetCoinFirstPayOrderListener buyListener;
    /**
     * "-1" is passed by the short show overload and turns off the two invite traces; the
     * constructor always overwrites this "0" default.
     */
    private String from = "0";
    private String uid = "-1";
    /**
     * Used only as a string argument in the invite click and success traces.
     */
    private int pathSource;

    /**
     * mContext is assigned before the status-1 broadcast because that broadcast uses it as its
     * context.
     */
    public JobCoinFirstShowDialog(Activity context, int theme, JobRequestInviteResultVo vo, String from, String uid, int pathSource) {
        super(context, theme);
        this.vo = vo;
        this.mContext = context;
        this.from = from;
        this.uid = uid;
        this.pathSource = pathSource;
        sendCatCoinDialogShow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_job_coin_first_show);
        mBuyBT = (IMTextView) findViewById(R.id.gobuy);
        mCoinDes = (IMTextView) findViewById(R.id.coindesc_tv);
        mPriceDec = (IMTextView) findViewById(R.id.pricedesc_tv);
        mCloseView = (IMImageView) findViewById(R.id.close);
        mTimeView = (CountDownView) findViewById(R.id.catcoin_time_count_down);

        // setViewData needs the views found just above, so it must run after the findViewById
        // calls.
        setViewData();
        mCloseView.setOnClickListener(this);
        mBuyBT.setOnClickListener(this);

        // pageInfo() is captured once here, so later traces from the listener use this value.
        // Passing this as the RxDialog lets the listener show toasts, dismiss the dialog and
        // register its subscription with it.
        buyListener = new OnGetCoinFirstPayOrderListener(
                pageInfo()
                , mContext, vo.getPackageid()
                , this, vo.getIsshow()
                , from, uid
                , vo.getPackagetype()
                , pathSource);
    }

    private void setViewData() {
        if (!TextUtils.isEmpty(vo.getButtondesc())) {
            // The button text is set from the button description, but only when it is
            // non-empty.
            mBuyBT.setText(vo.getButtondesc());
        }
        mCoinDes.setText(vo.getCoindesc());
        mPriceDec.setText(vo.getCurrentprice());
        // Only the display format is set here; nothing in this file gives the countdown a time.
        mTimeView.setTimeFormat("hh:mm");
    }

    @Override
    public void onClick(View v) {
        // The close button only dismisses. The buy button traces, broadcasts status 2 and then
        // starts the order request through buyListener.
        switch (v.getId()) {
            case R.id.close: {
                dismiss();
            }
            break;
            case R.id.gobuy: {
                ZCMTrace.trace(pageInfo(), "bjob_coin_first_buy_click");
                sendCatCoinDialogClick();
                // The order request starts before the invite click trace below is sent.
                buyListener.onClick(v);
                // e.g. the short show overload passes from "-1", so only the generic first-buy
                // trace above is sent. Other callers also get the invite trace with the package
                // type, from and pathSource.
                if (!"-1".equals(from)) {
                    ZCMTrace.trace(pageInfo(), "bjob_invite_needbuycatcoin_click",
                            vo.getPackagetype() + "",
                            from, String.valueOf(pathSource));
                }
            }
            break;
        }
    }

    /**
     * Static nested class with no implicit link to the dialog; it gets the page info, activity,
     * dialog and all order and trace values through its constructor.
     */
    private static class OnGetCoinFirstPayOrderListener implements View.OnClickListener {
        private Activity activity;
        private PageInfo pageInfo;
        private long packageId;
        private RxDialog dialog;
        private int isshow;
        private String from;
        private String uid = "-1";
        private int pathSource;
        private final int type;

        /**
         * The parameter order puts type before pathSource, while the dialog passes
         * getPackagetype() and then pathSource, so the two line up.
         */
        public OnGetCoinFirstPayOrderListener(PageInfo pageInfo, Activity context, long packageId, RxDialog dialog, int isshow, String from, String uid, int type, int pathSource) {
            this.activity = context;
            this.pageInfo = pageInfo;
            this.packageId = packageId;
            this.dialog = dialog;
            this.isshow = isshow;
            this.from = from;
            this.uid = uid;
            this.pathSource = pathSource;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // Requests an order for the package id with the isshow flag. The subscription is
            // handed to the dialog only after subscribe returns.
            Subscription subscription = new GetCatCoinOrder(packageId, isshow, "").exeForObservable().subscribe(new SimpleSubscriber<Order>() {
                @Override
                public void onNext(Order order) {
                    super.onNext(order);
                    // Logs every SDK action. A "58Pay_Load_Page" action with code "0" traces pay
                    // show, and "58Pay_View_Pay" with code "0" traces pay click; any other action
                    // is only logged. A null map is checked before get, so it yields no trace.
                    ActionCallBackListener actionCallBackListener = new ActionCallBackListener() {
                        @Override
                        public void onActionCallBack(String s, String s1, HashMap hashMap, long l) {
                            Logger.td("Pay58SDKManagerCallBack", "onActionCallBack() called with: s = [" + s + "], s1 = [" + s1 + "], hashMap = [" + hashMap + "], l = [" + l + "]");
                            if ("58Pay_Load_Page".equals(s)) {
                                Object code = hashMap != null ? hashMap.get("code") : null;
                                if (hashMap != null && ("0".equals(code))) {
                                    ZCMTrace.trace(pageInfo, "bjob_coin_first_pay_show");
                                }
                            } else if ("58Pay_View_Pay".equals(s)) {
                                String code = hashMap != null ? (String) hashMap.get("code") : null;
                                if (hashMap != null && ("0".equals(code))) {
                                    ZCMTrace.trace(pageInfo, "bjob_coin_first_pay_click");
                                }

                            }
                        }
                    };
                    Pay58SDKManager.getInstance().pay58(activity, order, new Pay58ResultTaskCallback() {
                        @Override
                        public void pay58ResultCallback(PayResult payResult) {
                            super.pay58ResultCallback(payResult);
                            // A result of 0 means success: success toast, the invite-card empty
                            // event and the first-pay success trace, then the optional invite
                            // trace and MapEvent below.
                            if (payResult.result == 0) {
                                dialog.showMsg("支付成功", IMCustomToast.TYPE_SUCCESS);
                                RxBus.getInstance().postEmptyEvent("pay_success_changed_invite_card");
                                ZCMTrace.trace(pageInfo, "bjob_coin_first_pay_success");
                                // Same "-1" rule as the click trace, so default-entry purchases
                                // skip the invite success trace.
                                if (!"-1".equals(from)) {
                                    ZCMTrace.trace(pageInfo, "bjob_invite_needbuycatcoin_success",
                                            type + "",
                                            from, String.valueOf(pathSource));
                                }
                                // e.g. uid "-1" from the short overload skips the MapEvent; a real
                                // uid posts "dialog_buy_coin_success" with from and uid.
                                if (!TextUtils.isEmpty(uid) && !"-1".equals(uid)) {
                                    MapEvent event = new MapEvent("dialog_buy_coin_success", from, uid);
                                    RxBus.getInstance().postEvent(event);
                                }
                            } else {
                                dialog.showMsg("支付失败");
                            }
                            // Runs for success and failure alike, closing the offer once the
                            // payment screen returns.
                            dialog.dismiss();
                        }
                    }, actionCallBackListener);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // An ErrorResult shows the server message; any other throwable shows the
                    // generic error. The dialog is dismissed either way.
                    if (e instanceof ErrorResult) {
                        ErrorResult errorResult = (ErrorResult) e;
                        dialog.showMsg(errorResult.getMsg());
                    } else {
                        dialog.showErrorMsg();
                    }
                    dialog.dismiss();
                }
            });

            // Registers the request with the dialog so its lifetime is tied to the dialog's
            // subscription list.
            dialog.addSubscription(subscription);
        }
    }

    /**
     * Not closable by outside touch; the show trace is sent after show() with no extra arguments.
     */
    public static void show(Activity activity, JobRequestInviteResultVo catCoinResultVo, String from, String uid, int pathSource) {
        JobCoinFirstShowDialog dialog = new JobCoinFirstShowDialog(activity, R.style.dialog_goku, catCoinResultVo, from, uid, pathSource);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ZCMTrace.trace(PageInfo.get(activity), "bjob_coin_first_show");
    }

    /**
     * Defaults: from "-1", uid "-1", pathSource 0. This entry therefore gets neither invite trace
     * nor the MapEvent.
     */
    public static void show(Activity activity, JobRequestInviteResultVo catCoinResultVo) {
        show(activity, catCoinResultVo, "-1", "-1", 0);
    }

    /**
     * Status code 2 on the shared action marks the buy click.
     */
    private void sendCatCoinDialogClick() {
        Intent intent = new Intent();
        intent.setAction("job_invite_status_change");
        intent.putExtra("job_invite_status_code", 2);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Status code 1 marks that the offer dialog was created.
     */
    private void sendCatCoinDialogShow() {
        Intent intent = new Intent();
        intent.setAction("job_invite_status_change");
        intent.putExtra("job_invite_status_code", 1);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
