/*
 * Runs the network and payment flows for buying and using super cards. Each public flow first
 * checks the context and starts an Rx request task. When the context is an RxActivity, the flow
 * hands the subscription to it. Card use shows a result dialog whose buttons report to the
 * SimpleDialogCallback. The two buy flows parse the order JSON and start the payment SDK; on
 * success they run the buy callback and open a result web page. The setters must be called before
 * a flow starts, because the callbacks are read only when results arrive.
 */
package com.dortefen.bangjob.job.business;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.telnetor.sdk.order.Order;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.utils.IMAlertUtil;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.common.pay.Pay58SDKResult;
import com.dortefen.bangjob.common.pay.PayUtils;
import com.dortefen.bangjob.common.task.listener.Pay58SDKManagerTaskCallBack;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.jobpublish.listener.SimpleDialogCallback;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.task.GjBusinessCardOrderTask;
import com.dortefen.client.module.job.publish.task.GjBusinessCardUseTask;
import com.dortefen.client.module.job.publish.vo.JobPublishGjCardUseVo;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class JobSuperCardHelper {
    /**
     * Any Context is accepted. However, the buy flows cast it to Activity for the payment SDK, and
     * the trace and subscription steps depend on it being a BaseActivity or RxActivity.
     */
    private Context context;
    private Runnable buySuccessCallback;
    private SimpleDialogCallback simpleDialogCallback;

    /**
     * Stays null unless the context is a BaseActivity, and every trace call passes it as is.
     */
    private PageInfo pageInfo;

    public JobSuperCardHelper(Context context) {
        this.context = context;
        if(context != null && (context instanceof BaseActivity)){
            pageInfo = ((BaseActivity) context).pageInfo();
        }
    }

    public void setBuySuccessCallback(Runnable buySuccessCallback) {
        this.buySuccessCallback = buySuccessCallback;
    }

    public void setSimpleDialogCallback(SimpleDialogCallback simpleDialogCallback) {
        this.simpleDialogCallback = simpleDialogCallback;
    }

    /**
     * Marks the user's card as used. With a null context it returns before any request is made, so
     * no callback fires.
     */
    public void superCardUse(String cardNo, String userCardId, RouterType routerType) {
        if(context == null){
            return;
        }
        Subscription subscription = new GjBusinessCardUseTask(userCardId, cardNo).exeForObservable().subscribe(new SimpleSubscriber<JobPublishGjCardUseVo>() {
            @Override
            public void onNext(JobPublishGjCardUseVo jobPublishGjCardUseVo) {
                super.onNext(jobPublishGjCardUseVo);
                // A null result is dropped silently, with no toast, no dialog and no callback.
                if (jobPublishGjCardUseVo == null) return;
                // When the use fails, the server message is shown as a toast and the dialog
                // callback is never invoked.
                if (!jobPublishGjCardUseVo.isSuccess) {
                    IMCustomToast.show(context,jobPublishGjCardUseVo.message);
                } else {
                    if (simpleDialogCallback != null) {
                        simpleDialogCallback.onShow();
                    }
                    ZCMTrace.trace(pageInfo,"zcm_pb_new_bus_czk_useresult_show");
                    // The subtitle stacks the two values on two lines. For example, effective days
                    // "30" and daily limit "5" give "30\n5".
                    String subtitle = jobPublishGjCardUseVo.effectiveDays + "\n" + jobPublishGjCardUseVo.inviteLimitEveryDay;
                    // The alert uses the server message as its title, a fixed confirm label and
                    // the server's buttonTitle. The first listener only reports onPositiveClk. The
                    // second routes to buttonLink with the caller's routerType and then reports
                    // onNegativeClk.
                    IMAlertUtil.createAlert(context, jobPublishGjCardUseVo.message, subtitle, "确认",
                                    jobPublishGjCardUseVo.buttonTitle, null, Gravity.START, new IMAlertClickListener(true, null) {
                                @Override
                                protected void alertClick(View v, int which, Object vo) {
                                    super.alertClick(v, which, vo);
                                    if (simpleDialogCallback != null) {
                                        simpleDialogCallback.onPositiveClk();
                                    }
                                    ZCMTrace.trace(pageInfo,"zcm_pb_new_bus_czk_useresult_confirm_click");
                                }
                            }, new IMAlertClickListener(true, null) {
                                @Override
                                protected void alertClick(View v, int which, Object vo) {
                                    super.alertClick(v, which, vo);
                                    RouterManager.getInstance().handRouter(context, jobPublishGjCardUseVo.buttonLink, routerType);
                            if(simpleDialogCallback != null){
                                        simpleDialogCallback.onNegativeClk();
                                    }
                                    ZCMTrace.trace(pageInfo,"zcm_pb_new_bus_czk_useresult_jump_click");
                                }
                            }
                    ).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error's message is shown as a toast, and a null throwable shows nothing.
                if(e != null) {
                    IMCustomToast.show(context,e.getMessage());
                }
            }
        });
        // Only an RxActivity takes the subscription; for other contexts it is not kept anywhere
        // here.
        if(context != null && context instanceof RxActivity){
            ((RxActivity)context).addSubscription(subscription);
        }
    }

    /**
     * Creates an order for a super card and pays for it, sending source as the fourth order-task
     * argument.
     */
    public void superCardBuy(int type, String channelId, String bizInfo, String source) {
        if(context == null){
            return;
        }
        Subscription subscription = new GjBusinessCardOrderTask(type,channelId,bizInfo,source).exeForObservable().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String orderResult) {
                super.onNext(orderResult);
                try {
                    JSONObject mJSONObject = new JSONObject(orderResult);
                    // optString yields an empty string when orderId is absent, so the result URL
                    // then ends with an empty orderId.
                    final String orderId =  mJSONObject.optString("orderId");

                    Order order;
                    order = PayUtils.OrderParse(mJSONObject);
                    // The cast throws ClassCastException if the context is not an Activity.
                    Pay58SDKManager.getInstance().pay58((Activity) context, order, new Pay58SDKManagerTaskCallBack() {
                        @Override
                        public void resuleCallBack(Pay58SDKResult result) {
                            // Only resultCode 0 counts as paid, and the buy callback runs before
                            // the result page opens.
                            if (result.resultCode == 0) {
                                if(buySuccessCallback != null){
                                    buySuccessCallback.run();
                                }
                                CommonWebViewActivity.startActivity(context, "", "https://h5-cdn.app.example/git/hrg-fe/zp-resume/job-to-b/zcm-resume-super-card/index.html#/results?orderId=" + orderId, null, 12002, -1, false, false);
                            }else {
                                IMCustomToast.makeText(context, "支付失败", IMCustomToast.TYPE_ALERT).show();
                            }
                        }
                    });
                } catch (JSONException e) {
                    // A response that is not valid JSON is only printed. No payment starts, no
                    // toast shows and the buy callback never runs.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Request errors go to the shared error helper, not to a plain toast as in the
                // card-use flow.
                ErrorResultHelper.showErrorMsg(e);
            }
        });
        if(context != null && (context instanceof RxActivity)){
            ((RxActivity) context).addSubscription(subscription);
        }
    }

    /**
     * Same order-and-pay flow as superCardBuy, but statType is sent as the fourth order argument
     * and is also placed in the default result page's query.
     */
    public void superInterestsBuy(int type,String channelId,String bizInfo,String statType,String resultPage) {
        if(context == null){
            return;
        }
        Subscription subscription = new GjBusinessCardOrderTask(type,channelId,bizInfo,statType).exeForObservable().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String orderResult) {
                super.onNext(orderResult);
                try {
                    JSONObject mJSONObject = new JSONObject(orderResult);
                    final String orderId =  mJSONObject.optString("orderId");

                    Order order;
                    order = PayUtils.OrderParse(mJSONObject);
                    Pay58SDKManager.getInstance().pay58((Activity) context, order, new Pay58SDKManagerTaskCallBack() {
                        @Override
                        public void resuleCallBack(Pay58SDKResult result) {
                            if (result.resultCode == 0) {
                                if(buySuccessCallback != null){
                                    buySuccessCallback.run();
                                }
                                // TextUtils.isEmpty treats null and "" alike, so either one falls
                                // back to the default page. For example, orderId "A1" and statType
                                // "s" fill its two query placeholders in that order.
                                if (TextUtils.isEmpty(resultPage)) {
                                    CommonWebViewActivity.startActivity(context, "", String.format("https://h5-cdn.app.example/git/hrg-fe/zp-resume/job-to-b/zcm-resume-chat-rights/index.html?orderId=%s&source=%s#/results", orderId,statType), null, 12002, -1, false, false);
                                } else {
                                    CommonWebViewActivity.startActivity(context, "",  resultPage, null, 12002, -1, false, false);
                                }
                            }else {
                                IMCustomToast.makeText(context, "支付失败", IMCustomToast.TYPE_ALERT).show();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ErrorResultHelper.showErrorMsg(e);
            }
        });
        if(context != null && (context instanceof RxActivity)){
            ((RxActivity) context).addSubscription(subscription);
        }
    }
}
