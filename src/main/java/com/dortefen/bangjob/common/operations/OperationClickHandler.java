/*
 * Turns the skip target of a clicked operations ad into navigation. Web URLs open in a web view,
 * with the user id added when the URL has none. Ad types starting with "gj" map a fixed set of
 * skip codes to screens or main-screen tabs, and any other target goes to RouterManager as an
 * operation route. The private helpers open the job main screen, start a recharge from fetched
 * order info and find the Activity behind a wrapped Context.
 */
package com.dortefen.bangjob.common.operations;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.ganji.common.model.config.GanjiConfigUtil;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiMainInterfaceActivity;
import com.dortefen.bangjob.ganji.company.view.GanjiCompanyHomeActivity;
import com.dortefen.bangjob.ganji.company.view.GanjiEditCompanyinfoActivity;
import com.dortefen.bangjob.ganji.customer.view.activity.GanjiMyCatMoneyActivity;
import com.dortefen.bangjob.ganji.resume.GanjiResumeHelper;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.model.vo.JobOrderInfo;
import com.dortefen.bangjob.job.proxy.JobPayInfoTask;
import com.dortefen.bangjob.operations.callback.OperationsSkipCallBack;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.constant.config.GanjiConfig;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.ganji.job.view.GanjiCommWebActivity;
import com.dortefen.client.share.utils.UrlUtils;

import rx.android.schedulers.AndroidSchedulers;

public class OperationClickHandler implements OperationsSkipCallBack {
    @Override
    public void onOperationsClick(Context context, String type, String skip) {
       // The ad type is passed as the title argument; handlerClick uses it only to choose the "gj"
       // branch.
       OperationClickHandler.handlerClick(context, skip, type);
    }


    public static void handlerClick(Context context, String skip, String title) {

        // Nothing happens without a context or a target; title must be non-null whenever the
        // target is not a web URL.
        if(context==null||StringUtils.isNullOrEmpty(skip)){
            return;
        }
        // The uid parameter is added only when absent, so a URL that already has one opens
        // unchanged.
        if(StringUtils.isHttpOrHttpsUrl(skip)){
            CommonWebViewActivity.startActivity(context, "查员工背景", TextUtils.isEmpty(UrlUtils.getValueFromUrl(skip, "uid")) ? UrlUtils.urlAddParam(skip, "uid", "" + User.getInstance().getUid()) : skip);
        }else if(title.startsWith("gj")){
            if("bjob:ganjiCompanyDataEditView".equals(skip)) {
                GanjiEditCompanyinfoActivity.startActivity(context);
            }else if("bjob:ganjiMaincompany".equals(skip)) {

                GanjiCompanyHomeActivity.startActivity(context);
            }else if("bjob_ganjimycatcoin".equals(skip)) {
                GanjiMyCatMoneyActivity.startActivity(context, GanjiConfigUtil.getCatCoinUrl());
            }else if("bjob:ganjicatMoneyDetailView".equals(skip)) {
                GanjiCommWebActivity.startCommonWebActivityContext(context,"简历点明细",GanjiConfig.CATMONEY_DETAILS+"?uid="+User.getInstance().getUid(),false);
            }else if("bjob:ganjiauthintercept".equals(skip)){
                // Opened by ARouter path instead of a direct start, with the same title and URL as
                // the previous case.
                ARouter.getInstance().build("/ganjijob/common_web_activity")
                        .withString("param_string_title","简历点明细")
                        .withString("param_string_url",GanjiConfig.CATMONEY_DETAILS+"?uid="+User.getInstance().getUid())
                        .withBoolean("param_boolean_isppu",false)
                        .withBoolean("param_hide_title",false)
                        .navigation();
            }else if("bjob:ganjiInvitePage".equals(skip)) {
                GanjiMainInterfaceActivity.startForTab(context,"tanlent");
            }else if("bjob:ganjiManagementjobPage".equals(skip)) {
                GanjiMainInterfaceActivity.startForTab(context,"management_job");
            }else if("bjob:ganjiManagementresumePage".equals(skip)) {
                GanjiMainInterfaceActivity.startForTab(context,"management_resume");
            }else if("bjob:ganjiSettingPage".equals(skip)) {
                GanjiMainInterfaceActivity.startForTab(context,"setting");
            }else if("bjob:ganjiCoursePage".equals(skip)) {
                ARouter.getInstance().build("/ganjijob/common_web_activity")
                        .withString("param_string_title",context.getString(R.string.custom_zcm_course))
                        .withString("param_string_url","https://app.example/mobile/static/zcm/zcmGjProblem.html")
                        .withBoolean("param_boolean_isppu",false)
                        .withBoolean("param_hide_title",true)
                        .navigation();
            }else if("bjob:ganjiSearchResumePage".equals(skip)) {
                GanjiResumeHelper.startGanjiSearchActivity(context);
            }else if("bjob:ganjiSessionPage".equals(skip)) {
                GanjiMainInterfaceActivity.startForTab(context,"message");
            }
        }else {
            RouterManager.getInstance().handRouter(context, skip, RouterType.OPERATION);
        }
    }

    private static void gotoWorkbench(Context context){
        if (context == null)
            return;

        Intent intent = new Intent();
        intent.setClass(context, JobMainInterfaceActivity.class);
        // CLEAR_TOP returns to an existing main screen by finishing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private static void startPay(final Context context) {
        // The order request runs as an observable whose result is handled on the main thread,
        // where the payment screen starts; errors go to SimpleSubscriber's handling.
        new JobPayInfoTask("tc").exeForObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JobOrderInfo>(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(JobOrderInfo t) {
                        super.onNext(t);
                        // The editable flag is set before the recharge call so it applies to this
                        // payment.
                        Pay58SDKManager.getInstance().setRechargeEditable(t.isEdit);
                        Pay58SDKManager.getInstance().pay58Recharge(getActivity(context), t.order, null);
                    }
                });


    }
    /**
     * Unwraps ContextWrapper layers until an Activity is found; a chain without one throws
     * IllegalStateException.
     */
    private static Activity getActivity(Context context){
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        throw new IllegalStateException("The MediaRouteButton's Context is not an Activity.");

    }
}
