/*
 * Shows the shortfall dialog built on CoinDeficiencyUIDialog and handles its two exits. The static
 * show builds the dialog from an invite result and records a display trace. onGobuy picks a city
 * id, requests an order, and passes that order to Pay58SDKManager. The payment callback shows the
 * result, posts a bus event carrying the ruid on success, and dismisses the dialog. onDismiss
 * sends a close-record request and a trace only while the inherited isDismiss flag is still false.
 */
package com.dortefen.bangjob.ganji.resume.dialog;

import android.text.TextUtils;

import com.telnetor.sdk.base.api.Pay58ResultCallback;
import com.telnetor.sdk.base.buriedpoint.ActionCallBackListener;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.order.Order;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.ganji.common.pay.GanjiGetCatCoinOrder;
import com.dortefen.bangjob.ganji.resume.task.GanjiRecordInviteBuyDialogClose;
import com.dortefen.bangjob.ganji.resume.vo.GanjiRequestInviteResultVo;
import com.dortefen.bangjob.job.component.CoinDeficiencyUIDialog;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.HashMap;

public class GanjiCoinDeficiencyDialog extends CoinDeficiencyUIDialog {

    /**
     * Package type taken from the invite result; it is added as a string to most traces here.
     */
    private final int type;
    /**
     * Used as the payload of the success event, but only when it is non-empty and not "-1".
     */
    String mRuid = "";
    RxActivity activity;
    public GanjiCoinDeficiencyDialog(RxActivity activity, int theme, CoinUIVO vo, String ruid, final int type) {
        super(activity, theme, vo);
        this.activity = activity;
        this.mRuid = ruid;
        this.type = type;
    }


    @Override
    public void onDismiss() {
        // The guard stops a second onDismiss call from sending the close request and trace again,
        // because the flag is set to true afterwards in every case.
        if (!isDismiss) {
            new GanjiRecordInviteBuyDialogClose().exeForObservable().subscribe(new SimpleSubscriber<>());
            ZCMTrace.trace(pageInfo(), "gj_invite_needbuycatcoin_close_click", type+"");
        }
        isDismiss = true;
    }

    @Override
    public void onGobuy() {
        ZCMTrace.trace(pageInfo(), "gj_invite_needbuycatcoin_click", type+"");
        CFLocationBaseService cfLocationBaseService = Docker.getService(CFLocationBaseService.class);
        String cityId = "1";
        if (cfLocationBaseService != null && cfLocationBaseService.hasGJAccurateRecord()) {
            cityId = cfLocationBaseService.getLastRecord().getGJLocationInfo().getCityId();
        }
        if (TextUtils.isEmpty(cityId)) {
            cityId = "1";
        }
        // The order request is registered through addSubscription, and all of the payment flow
        // below runs inside its onNext.
        addSubscription(new GanjiGetCatCoinOrder(vo.catCoinOrderId, cityId, vo.giftType).exeForObservable().subscribe(new SimpleSubscriber<Order>() {
            @Override
            public void onNext(Order order) {
                super.onNext(order);
                // 58sdk点调数据回传
                ActionCallBackListener actionCallBackListener = new ActionCallBackListener() {
                    @Override
                    public void onActionCallBack(String actionID,String pageID, HashMap<String, String> map,long time) {
                        // The SDK may pass a null map, so a new one is created before the puts.
                        // The fields are then added and the whole map is sent as trace content.
                        if (map ==null)
                            map =new HashMap<>();
                        map.put("actionID",actionID);
                        map.put("pageID",pageID);
                        map.put("time", String.valueOf(time) );

                        ZCMTrace.traceWithContent(GanjiCoinDeficiencyDialog.this.pageInfo(),"zcm_58pay_coindeficiency", map.toString());
                        // The pay-show trace fires only for the load-page action with code "0".
                        // Every other action gets only the generic content trace above.
                        if ("58Pay_Load_Page".equals(actionID)) {
                            if ("0".equals(map.get("code"))) {
                                ZCMTrace.trace(GanjiCoinDeficiencyDialog.this.pageInfo(), "gj_coin_deficiency_pay_show", type+"");
                            }
                        }
                    }
                };
                Pay58SDKManager.getInstance().pay58(activity, order, new Pay58ResultCallback() {
                    @Override
                    public void pay58ResultCallback(PayResult payResult) {
                        // A result of 0 means success. Any other value shows the failure message.
                        if (payResult.result == 0) {
                            IMCustomToast.makeText(activity, "支付成功", 1).show();
                            ZCMTrace.trace(pageInfo(), "gj_invite_needbuycatcoin_success", type+"");
                            // An empty ruid or "-1" skips the bus event, so only a real ruid
                            // reaches the listeners for "dialog_buy_coin_success".
                            if (!TextUtils.isEmpty(mRuid) && !"-1".equals(mRuid)) {
                                SimpleEvent payResult58Event = new SimpleEvent("dialog_buy_coin_success", mRuid);
                                RxBus.getInstance().postEvent(payResult58Event);
                            }
                        } else {
                            showMsg("支付失败");
                        }
                        // The dialog closes after the payment callback whether it succeeded or
                        // failed.
                        dismiss();
                    }
                }, actionCallBackListener);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An ErrorResult carries its own message, which is shown in a toast. Other
                // throwables get the generic error message.
                if (e instanceof ErrorResult) {
                    ErrorResult errorResult = (ErrorResult) e;
                    IMCustomToast.makeText(activity, errorResult.getMsg(), 2).show();
                } else {
                    showErrorMsg();
                }
                dismiss();
            }
        }));

    }

    /**
     * getPackagetype() is used both as the dialog's type and as the value of the show trace.
     */
    public static void show(RxActivity activity, GanjiRequestInviteResultVo requestInviteResultVo, String ruid) {
        GanjiCoinDeficiencyDialog dialog = new GanjiCoinDeficiencyDialog(activity, R.style.dialog_goku, requestInviteResultVo.toCoinVO(), ruid, requestInviteResultVo.getPackagetype());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ZCMTrace.trace(PageInfo.get(activity), "gj_invite_needbuycatcoin_dialog_show", requestInviteResultVo.getPackagetype() + "");
    }
}
