/*
 * Runs the cat-coin shortfall dialog. The constructor sends a local "job_invite_status_change"
 * broadcast with status 1. The buy action sends status 2, fetches an order with GetCatCoinOrder
 * and hands it to Pay58SDKManager. The payment result decides the toast, the RxBus events and the
 * dynamic-update notification, and every outcome, including an order error, ends in dismiss(). The
 * static show helpers build the dialog from a JobRequestInviteResultVo and trace that it was
 * displayed.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.telnetor.sdk.base.buriedpoint.ActionCallBackListener;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.order.Order;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.common.rx.task.job.GetCatCoinOrder;
import com.dortefen.bangjob.common.rx.task.job.RecordInviteBuyDialogClose;
import com.dortefen.bangjob.common.task.listener.Pay58ResultTaskCallback;
import com.dortefen.bangjob.job.component.CoinDeficiencyUIDialog;
import com.dortefen.bangjob.job.model.vo.JobRequestInviteResultVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.MapEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;

import java.util.HashMap;

public class JobCoinDeficiencyDialog extends CoinDeficiencyUIDialog implements View.OnClickListener {
    private Activity activity;
    /**
     * "-1" is the sentinel for no user; the success path posts its MapEvent only when uid is
     * non-empty and not "-1".
     */
    private String uid = "-1";
    /**
     * Source tag that is passed as a trace argument in every trace this dialog sends, and into the
     * success MapEvent.
     */
    private String from = "0";
    /**
     * Package type taken from vo.getPackagetype() by show(); it is only ever sent as a string in
     * trace calls.
     */
    private final int type;

    /**
     * The status-1 broadcast is sent while the object is being built, before show() runs in the
     * static helper. It comes after this.activity is assigned because the broadcast uses activity
     * as the LocalBroadcastManager context.
     */
    public JobCoinDeficiencyDialog(Activity activity, int theme, CoinUIVO vo, String from, String uid, int type) {
        super(activity, theme, vo);
        this.activity = activity;
        this.from = from;
        this.uid = uid;
        this.type = type;
        sendCatCoinDialogShow();
    }

    @Override
    public void onDismiss() {
        // The server close record and the close trace fire only while isDismiss is false. Setting
        // it afterwards turns any later call into a no-op, so a close is reported at most once per
        // dialog.
        if (!isDismiss) {
            // The empty SimpleSubscriber ignores the response; the call is made only for its
            // server-side record.
            new RecordInviteBuyDialogClose().exeForObservable()
                    .subscribe(new SimpleSubscriber<Wrapper02>() {
                    });
            ZCMTrace.trace(pageInfo(), "bjob_invite_needbuycatcoin_close_click", type + "", from);
        }
        isDismiss = true;
    }

    @Override
    public void onGobuy() {
        // Traces the click and broadcasts status 2 before the order request starts, so both happen
        // even if the order later fails.
        ZCMTrace.trace(pageInfo(), "bjob_invite_needbuycatcoin_click", type + "", from);
        sendCatCoinDialogClick();
        // The order is requested with the shortfall order id, a 0 flag and the gift type.
        // addSubscription registers the request with the dialog's subscriptions.
        addSubscription(new GetCatCoinOrder(vo.catCoinOrderId, 0, vo.giftType).exeForObservable().subscribe(new SimpleSubscriber<Order>() {
            @Override
            public void onNext(Order order) {
                super.onNext(order);
                // The SDK may deliver a null map, so a fresh one is created first. actionID,
                // pageID and time are then added, and the whole map is logged as one string.
                ActionCallBackListener actionCallBackListener = new ActionCallBackListener() {
                    @Override
                    public void onActionCallBack(String s, String s1, HashMap<String, String> hashMap, long l) {
                        if (hashMap == null) {
                            hashMap = new HashMap<String, String>();
                        }
                        hashMap.put("actionID", s);
                        hashMap.put("pageID", s1);
                        hashMap.put("time", String.valueOf(l));
                        ZCMTrace.traceWithContent(pageInfo(),"zcm_58pay_coindeficiency",hashMap.toString());
                        // Only a "58Pay_Load_Page" action whose map holds code "0" emits the
                        // pay-show trace. Every other action is only logged by the line above.
                        if ("58Pay_Load_Page".equals(s)) {
                            String code = hashMap.get("code");
                            if (hashMap != null && ("0".equals(code))) {
                                ZCMTrace.trace(pageInfo(), "bjob_coin_deficiency_pay_show", type + "", from);
                            }
                        }
                    }
                };

                Pay58SDKManager.getInstance().pay58(activity, order, new Pay58ResultTaskCallback() {
                    @Override
                    public void pay58ResultCallback(PayResult payResult) {
                        super.pay58ResultCallback(payResult);
                        // A result of 0 is treated as success. Any other value only shows the
                        // failure toast before the dialog is dismissed.
                        if (payResult.result == 0) {
                            showMsg("支付成功", IMCustomToast.TYPE_SUCCESS);
                            RxBus.getInstance().postEmptyEvent("pay_success_changed_invite_card");
                            ZCMTrace.trace(pageInfo(), "bjob_invite_needbuycatcoin_success", type + "", from);
                            // Callers of the short show overload pass uid "-1", so they never get
                            // the "dialog_buy_coin_success" MapEvent. They still get the empty
                            // invite-card event.
                            if (!TextUtils.isEmpty(uid) && !"-1".equals(uid)) {
                                MapEvent event = new MapEvent("dialog_buy_coin_success", from, uid);
                                RxBus.getInstance().postEvent(event);
                            }
                            DynamicUpdateApi.sendNotify("buy_cat_coin_success", "");
                        } else {
                            showMsg("支付失败");
                        }
                        // Dismisses after both success and failure, so the dialog never stays open
                        // after the payment screen returns.
                        dismiss();
                    }
                }, actionCallBackListener);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A server ErrorResult shows its own message; any other throwable gets the generic
                // error message. Both cases then dismiss.
                if (e instanceof ErrorResult) {
                    ErrorResult errorResult = (ErrorResult) e;
                    showMsg(errorResult.getMsg());
                } else {
                    showErrorMsg();
                }
                dismiss();
            }
        }));
    }

    /**
     * Uses the dialog_goku theme and ignores outside touches, so the user must use a dialog action
     * to leave. The show trace is sent after show() and is the only place pathSource is used.
     */
    public static void show(Activity activity, JobRequestInviteResultVo catCoinResultVo, String from, String uid, int pathSource) {
        final JobCoinDeficiencyDialog dialog = new JobCoinDeficiencyDialog(activity, R.style.dialog_goku, catCoinResultVo.toCoinVO(), from, uid, catCoinResultVo.getPackagetype());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ZCMTrace.trace(PageInfo.get(activity), "bjob_invite_needbuycatcoin_dialog_show", catCoinResultVo.getPackagetype() + "", from, pathSource + "");
    }

    /**
     * Defaults: from "0", uid "-1", pathSource 0. With uid "-1" a successful purchase posts no
     * MapEvent.
     */
    public static void show(Activity activity, JobRequestInviteResultVo catCoinResultVo) {
        show(activity, catCoinResultVo, "0", "-1", 0);
    }

    /**
     * Status code 2 on the shared action marks the buy click; listeners tell it from the show
     * broadcast only by this extra.
     */
    private void sendCatCoinDialogClick() {
        Intent intent = new Intent();
        intent.setAction("job_invite_status_change");
        intent.putExtra("job_invite_status_code", 2);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    /**
     * Status code 1 marks that the dialog was created.
     */
    private void sendCatCoinDialogShow() {
        Intent intent = new Intent();
        intent.setAction("job_invite_status_change");
        intent.putExtra("job_invite_status_code", 1);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
}
