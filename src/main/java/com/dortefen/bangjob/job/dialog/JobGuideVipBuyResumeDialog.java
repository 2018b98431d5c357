/*
 * Shows a centered dialog that promotes a purchasable package, using texts from a
 * JobInviteBeforeCheckVo. onCreate inflates the layout, binds views, attaches clicks, fills the
 * texts and then works out the isVip and packageId labels used by every trace event. Close simply
 * dismisses. "More" opens the VO's buy URL in a web page. Buy requests an order through
 * GetInviteOrderTask, hands it to Pay58SDKManager, and dismisses after the payment callback or an
 * order error.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.telnetor.sdk.order.Order;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.utils.UIDensityUtil;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.invite.task.GetInviteOrderTask;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.common.pay.Pay58SDKManagerCallBack;
import com.dortefen.bangjob.common.pay.Pay58SDKResult;
import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

public class JobGuideVipBuyResumeDialog extends RxDialog implements View.OnClickListener{

    private IMTextView titleTv;
    private IMTextView contentTv;
    private IMTextView packageTitleTv;
    private IMTextView packageDiscountTv;
    private IMTextView packagePriceTv;// 套餐现价
    private IMTextView packageValitidyTv;
    private IMTextView packageOriginalPriceTv; // 套餐原价
    private View btnContainer;
    private IMTextView btnTv;
    private IMTextView btnMoreTv;
    private IMImageView closeIcon;
    private String packageId;
    private String isVip;

    private Activity activity;
    private JobInviteBeforeCheckVo jobInviteBeforeCheckVo;

    /**
     * Only stores its arguments; all view work waits for onCreate, because the layout does not
     * exist yet.
     */
    public JobGuideVipBuyResumeDialog(Activity activity, int themeResId, JobInviteBeforeCheckVo jobInviteBeforeCheckVo) {
        super(activity, themeResId);
        this.activity = activity;
        this.jobInviteBeforeCheckVo = jobInviteBeforeCheckVo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_vip_buy_resume_alert);
        initView();
        initListener();
        initViewData();
        // This runs last and sets isVip and packageId, which every click handler reads for its
        // trace call.
        initReportLogData();
    }

    /**
     * isVip falls back to "-1" when there is no user info or its user type is empty. packageId
     * stays null when the VO is null.
     */
    private void initReportLogData() {
        isVip = "-1";
        JobUserInfo jobUserInfo = JobUserInfo.getInstance();
        if (jobUserInfo != null && !StringUtils.isEmpty(jobUserInfo.getUserType())){
            isVip = jobUserInfo.getUserType();
        }

        if (jobInviteBeforeCheckVo != null){
            packageId = jobInviteBeforeCheckVo.packageid;
        }
        ZCMTrace.trace(pageInfo(), "job_resume_recommendAlert_show", isVip, packageId);
    }

    private void initView() {
        titleTv = findViewById(R.id.job_guide_vip_title);
        contentTv = findViewById(R.id.job_guide_vip_content);
        packageTitleTv = findViewById(R.id.job_guide_vip_package_title_tv);
        packageDiscountTv = findViewById(R.id.job_guide_vip_package_discount_tv);
        packagePriceTv = findViewById(R.id.job_guide_vip_package_price_tv);
        packageValitidyTv = findViewById(R.id.job_guide_vip_valitidy_tv);
        packageOriginalPriceTv = findViewById(R.id.job_guide_vip_original_price_tv);
        btnContainer = findViewById(R.id.job_guide_vip_buy_container);
        btnTv = findViewById(R.id.job_guide_vip_buy);
        btnMoreTv = findViewById(R.id.job_guide_vip_more_tv);
        closeIcon = findViewById(R.id.job_guide_vip_close);
    }

    private void initListener() {
        closeIcon.setOnClickListener(this);
        btnContainer.setOnClickListener(this);
        btnMoreTv.setOnClickListener(this);
    }

    private void initViewData() {
        if (jobInviteBeforeCheckVo == null){
            return;
        }

        if (StringUtils.isEmpty(jobInviteBeforeCheckVo.title)){
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            // Title and content are parsed as HTML, so markup in them is rendered. All other texts
            // are set as plain strings.
            titleTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.title));
        }

        if (StringUtils.isEmpty(jobInviteBeforeCheckVo.content)){
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.content));
        }

        // show() requires bottombtn, so through that entry point the buy container is always
        // visible.
        if (StringUtils.isEmpty(jobInviteBeforeCheckVo.bottombtn)){
            btnContainer.setVisibility(View.GONE);
        } else {
            btnContainer.setVisibility(View.VISIBLE);
            btnTv.setVisibility(View.VISIBLE);
            btnTv.setText(jobInviteBeforeCheckVo.bottombtn);
        }

        if (StringUtils.isEmpty(jobInviteBeforeCheckVo.packagetitle)){
            packageTitleTv.setVisibility(View.GONE);
        } else {
            packageTitleTv.setVisibility(View.VISIBLE);
            packageTitleTv.setText(jobInviteBeforeCheckVo.packagetitle);
        }

        if (StringUtils.isEmpty(jobInviteBeforeCheckVo.packagediscount)){
            packageDiscountTv.setVisibility(View.GONE);
        } else {
            packageDiscountTv.setVisibility(View.VISIBLE);
            packageDiscountTv.setText(jobInviteBeforeCheckVo.packagediscount);
        }

        if (StringUtils.isEmpty(jobInviteBeforeCheckVo.packageprice)){
            packagePriceTv.setVisibility(View.GONE);
        } else {
            packagePriceTv.setVisibility(View.VISIBLE);
            packagePriceTv.setText(jobInviteBeforeCheckVo.packageprice);
        }
        // The title's width cap is 211dp in pixels minus the widths the discount and price views
        // report at this moment. For example, at density 3 that is 633px; with 90px and 150px
        // views the title is capped at 393px.
        int maxWidth = UIDensityUtil.dip2px(activity, 211) - packageDiscountTv.getWidth() - packagePriceTv.getWidth();
        packageTitleTv.setMaxWidth(maxWidth);

        if (StringUtils.isEmpty(jobInviteBeforeCheckVo.packagevalitidy)){
            packageValitidyTv.setVisibility(View.GONE);
        } else {
            packageValitidyTv.setVisibility(View.VISIBLE);
            packageValitidyTv.setText(jobInviteBeforeCheckVo.packagevalitidy);
        }

        if (StringUtils.isEmpty(jobInviteBeforeCheckVo.packageoriginalprice)){
            packageOriginalPriceTv.setVisibility(View.GONE);
        } else {
            packageOriginalPriceTv.setVisibility(View.VISIBLE);
            packageOriginalPriceTv.setText(jobInviteBeforeCheckVo.packageoriginalprice);
            // setFlags replaces the paint's flags with exactly strike-through and anti-alias,
            // drawing the original price crossed out.
            packageOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        if (StringUtils.isEmpty(jobInviteBeforeCheckVo.bottommorebtn)){
            btnMoreTv.setVisibility(View.GONE);
        } else {
            btnMoreTv.setVisibility(View.VISIBLE);
            btnMoreTv.setText(jobInviteBeforeCheckVo.bottommorebtn);
        }
    }

    /**
     * Close and "more" dismiss right away. Buy does not: it leaves the dialog open until the
     * payment callback or the order error dismisses it. Any other id just dismisses.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.job_guide_vip_close:
                ZCMTrace.trace(pageInfo(), "job_resume_recommendAlert_close", isVip, packageId);
                dismiss();
                break;
            case R.id.job_guide_vip_more_tv:
                startWebView();
                dismiss();
                break;
            case R.id.job_guide_vip_buy_container:
                onGoBuy(jobInviteBeforeCheckVo);
                break;
            default:
                dismiss();
                break;
        }
    }

    /**
     * Converts packegetype to a string by concatenating it with an empty string, and passes the
     * other VO fields to the order task unchanged. The resulting Order goes to the payment SDK. A
     * resultCode of 0 records a success trace and anything else records a failure trace; the
     * dialog dismisses either way.
     */
    private void onGoBuy(JobInviteBeforeCheckVo jobInviteBeforeCheckVo) {
        ZCMTrace.trace(pageInfo(), "job_resume_recommendAlert_buy", isVip, packageId);
        addSubscription(new GetInviteOrderTask(jobInviteBeforeCheckVo.packageid, jobInviteBeforeCheckVo.packagenum,
                jobInviteBeforeCheckVo.packagefreenum, jobInviteBeforeCheckVo.packegetype + "", jobInviteBeforeCheckVo.couponcode,
                jobInviteBeforeCheckVo.couponmoney, jobInviteBeforeCheckVo.consumetype,
                jobInviteBeforeCheckVo.intername, jobInviteBeforeCheckVo.cardIds,jobInviteBeforeCheckVo.discount,
                jobInviteBeforeCheckVo.seriesId).exeForObservable()
                .subscribe(new SimpleSubscriber<Order>() {
                    @Override
                    public void onNext(Order order) {
                        super.onNext(order);
                        Pay58SDKManager.getInstance().pay58(activity, order, new Pay58SDKManagerCallBack() {
                            @Override
                            public void resuleCallBack(Pay58SDKResult sdkResult) {
                                if (sdkResult.resultCode == 0) {
                                    ZCMTrace.trace(pageInfo(), "job_resume_recommendAlert_buySuccess", isVip, packageId);
                                } else {
                                    ZCMTrace.trace(pageInfo(), "job_resume_recommendAlert_buyFail", isVip, packageId);
                                }
                                dismiss();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An ErrorResult carries a message to show the user; any other throwable
                        // falls back to the generic error message.
                        if (e instanceof ErrorResult){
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
     * The "more packages" click is traced even when buyurl is empty; the web page opens only when
     * a URL is present.
     */
    private void startWebView() {
        ZCMTrace.trace(pageInfo(), "job_resume_recommendAlert_morePackage", isVip, packageId);
        if (jobInviteBeforeCheckVo != null && !StringUtils.isEmpty(jobInviteBeforeCheckVo.buyurl)){
            CommonWebViewActivity.startActivity(activity, jobInviteBeforeCheckVo.buyurl);
        }
    }

    /**
     * Shows nothing unless the activity is non-null and title, content, bottombtn and buyurl are
     * all non-empty; the package fields are optional. The dialog is made non-cancelable, so only
     * its own buttons close it.
     */
    public static void show(Activity activity, JobInviteBeforeCheckVo jobInviteBeforeCheckVo){
        if (jobInviteBeforeCheckVo == null || TextUtils.isEmpty(jobInviteBeforeCheckVo.title) ||
                TextUtils.isEmpty(jobInviteBeforeCheckVo.content) || TextUtils.isEmpty(jobInviteBeforeCheckVo.bottombtn)
        ||TextUtils.isEmpty(jobInviteBeforeCheckVo.buyurl) || activity == null){
            return;
        }
        JobGuideVipBuyResumeDialog dialog = new JobGuideVipBuyResumeDialog(activity, R.style.dialog_goku, jobInviteBeforeCheckVo);
        dialog.setCancelable(false);
        dialog.show();
    }
}
