/*
 * Runs the cat-coin sale dialog, whose two buy actions differ only in the order id they pass to
 * one private onGobuy. The recommended action uses vo.catCoinOrderId and the sale action uses
 * vo.saleCoinOrderId. onGobuy traces the click, fetches the order, hands it to Pay58SDKManager and
 * reacts with toasts, RxBus events and a dynamic-update notification before dismissing. onDismiss
 * records a close on the server only while the inherited isDismiss flag is false. The dialog sends
 * no local status broadcasts.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.telnetor.sdk.base.buriedpoint.ActionCallBackListener;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.order.Order;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.common.rx.task.job.GetCatCoinOrder;
import com.dortefen.bangjob.common.rx.task.job.RecordInviteBuyDialogClose;
import com.dortefen.bangjob.common.task.listener.Pay58ResultTaskCallback;
import com.dortefen.bangjob.job.component.CoinSaleUIDialog;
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

public class JobCoinSaleDialog extends CoinSaleUIDialog implements View.OnClickListener{
    private Activity activity;
    /**
     * "-1" is the no-user sentinel; the success MapEvent is posted only for a non-empty uid other
     * than "-1".
     */
    private String uid = "-1";
    private String from = "0";
    /**
     * Package type from getPackagetype(), sent as a string in the click and success traces.
     */
    private final int type;

    /**
     * Unlike its siblings, construction sends no status broadcast; it only stores the values used
     * by traces and events.
     */
    public JobCoinSaleDialog(Activity activity, int theme, SaleUIVO vo, String from, String uid, int type) {
        super(activity, theme, vo);
        this.activity = activity;
        this.from = from;
        this.uid = uid;
        this.type = type;
    }

    @Override
    public void onDismiss() {
        // Records a close on the server only on the first call; afterwards isDismiss stays true
        // and later calls do nothing. The response is ignored.
        if (!isDismiss) {
            new RecordInviteBuyDialogClose().exeForObservable()
                    .subscribe(new SimpleSubscriber<Wrapper02>() {});
        }
        isDismiss = true;
    }

    @Override
    public void onRecommendGobuy() {
        // The recommended offer buys with the regular cat-coin order id.
        onGobuy(vo.catCoinOrderId);
    }

    @Override
    public void onSaleGobuy() {
        // The sale offer buys with the discounted sale order id; everything after the id choice is
        // shared.
        onGobuy(vo.saleCoinOrderId);
    }

    /**
     * The parameter carries whichever order id the caller chose; the gift type always comes from
     * vo.
     */
    private void onGobuy(long catCoinOrderId) {
        ZCMTrace.trace(pageInfo(), "bjob_invite_sale_catcoin_buy_click", type + "", from);
        // Traces the click, then requests the order with a 0 flag and registers the request with
        // the dialog through addSubscription.
        addSubscription(new GetCatCoinOrder(catCoinOrderId, 0, vo.giftType).exeForObservable().subscribe(new SimpleSubscriber<Order>() {
            @Override
            public void onNext(Order order) {
                super.onNext(order);
                // A null map from the SDK is replaced so actionID, pageID and time can be added.
                // The map is logged under the same trace key the shortfall dialog uses.
                ActionCallBackListener actionCallBackListener = new ActionCallBackListener() {
                    @Override
                    public void onActionCallBack(String s, String s1, HashMap<String, String> hashMap, long l) {
                        if (hashMap == null) {
                            hashMap = new HashMap<String, String>();
                        }
                        hashMap.put("actionID", s);
                        hashMap.put("pageID", s1);
                        hashMap.put("time", String.valueOf(l));
                        ZCMTrace.traceWithContent(pageInfo(),
                                "zcm_58pay_coindeficiency", hashMap.toString());
                        // Only a page-load action with code "0" triggers the pay-show trace.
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
                        // A result of 0 is success; any other value only shows the failure toast
                        // and then dismisses.
                        if (payResult.result == 0) {
                            showMsg("支付成功", IMCustomToast.TYPE_SUCCESS);
                            RxBus.getInstance().postEmptyEvent("pay_success_changed_invite_card");
                            ZCMTrace.trace(pageInfo(), "bjob_invite_sale_catcoin_buy_success", type + "", from);

                            // e.g. the short overload passes uid "-1", so no MapEvent is posted,
                            // though the invite-card event and notification still are.
                            if (!TextUtils.isEmpty(uid) && !"-1".equals(uid)) {
                                MapEvent event = new MapEvent("dialog_buy_coin_success", from, uid);
                                RxBus.getInstance().postEvent(event);
                            }
                            // Sends the dynamic-update notification with an empty payload after
                            // each successful purchase.
                            DynamicUpdateApi.sendNotify("buy_cat_coin_success", "");
                        } else {
                            showMsg("支付失败");
                        }
                        // Dismisses for every payment result.
                        dismiss();
                    }
                }, actionCallBackListener);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An ErrorResult shows the server message; any other throwable shows the generic
                // message. Both then dismiss.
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
     * Builds the sale view object, blocks outside-touch cancel, and traces the show with the
     * package type and from.
     */
    public static void show(Activity activity, JobRequestInviteResultVo catCoinResultVo, String from, String uid) {
        final JobCoinSaleDialog dialog = new JobCoinSaleDialog(activity, R.style.dialog_goku, catCoinResultVo.toSaleCoinVO(), from, uid, catCoinResultVo.getPackagetype());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ZCMTrace.trace(PageInfo.get(activity), "bjob_invite_sale_catcoin_dialog_show", catCoinResultVo.getPackagetype() + "", from);
    }

    /**
     * Defaults: from "0" and uid "-1", so a successful purchase here posts no MapEvent.
     */
    public static void show(Activity activity, JobRequestInviteResultVo catCoinResultVo) {
        show(activity, catCoinResultVo, "0", "-1");
    }
}
