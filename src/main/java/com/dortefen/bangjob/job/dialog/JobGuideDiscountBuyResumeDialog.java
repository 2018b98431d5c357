/*
 * Shows a discount offer dialog whose title, body, description and button text come from a
 * JobInviteBeforeCheckVo. show() builds it only when title, content, button text and purchase URL
 * are all non-empty, and makes it non-cancelable, so the close icon or the button are the way out.
 * After views, listeners and texts are set, the dialog logs a show event tagged with the user's
 * type. The same tag goes on the close and purchase click events. Tapping the button opens the
 * purchase URL in a web page and dismisses.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

public class JobGuideDiscountBuyResumeDialog extends RxDialog implements View.OnClickListener{

    private Activity activity;
    private JobInviteBeforeCheckVo jobInviteBeforeCheckVo;

    private IMTextView titleTv;
    private IMTextView contentTv;
    private IMTextView contentDescTv;
    private View btnContainer;
    private IMTextView btnTv;
    private IMImageView closeIcon;
    /**
     * User type sent as the trace parameter. It is null until initReportLogData runs at the end of
     * onCreate, and "-1" when no user type is available.
     */
    private String isVip;

    public JobGuideDiscountBuyResumeDialog(Activity activity, int themeResId, JobInviteBeforeCheckVo jobInviteBeforeCheckVo) {
        super(activity, themeResId);
        this.activity = activity;
        this.jobInviteBeforeCheckVo = jobInviteBeforeCheckVo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_discount_buy_resume_alert);

        initView();
        initListener();
        initViewData();
        // Must run before any click so that the close and purchase traces carry the user type
        // rather than null.
        initReportLogData();

    }

    private void initReportLogData(){
        isVip = "-1";
        JobUserInfo jobUserInfo = JobUserInfo.getInstance();
        if(jobUserInfo != null){
            if(!StringUtils.isEmpty(jobUserInfo.getUserType())){
                isVip = jobUserInfo.getUserType();
            }
        }
        ZCMTrace.trace(pageInfo(),"job_resume_discountAlert_show",isVip);
    }

    private void initView() {
        titleTv = findViewById(R.id.job_guide_discount_title);
        contentTv = findViewById(R.id.job_guide_discount_content);
        contentDescTv = findViewById(R.id.job_guide_discount_content_desc);
        btnContainer = findViewById(R.id.job_guide_discount_buy_container);
        btnTv = findViewById(R.id.job_guide_discount_buy);
        closeIcon = findViewById(R.id.job_guide_discount_close);
    }

    private void initListener() {
        closeIcon.setOnClickListener(this);
        btnContainer.setOnClickListener(this);
    }

    private void initViewData(){
        if(jobInviteBeforeCheckVo == null){
            return;
        }
        // Title, content and description are parsed as HTML, so markup in them renders as styled
        // text. The button text is set as plain text.
        if(StringUtils.isEmpty(jobInviteBeforeCheckVo.title)){
            titleTv.setVisibility(View.GONE);
        }else{
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.title));
        }

        if(StringUtils.isEmpty(jobInviteBeforeCheckVo.content)){
            contentTv.setVisibility(View.GONE);
        }else{
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.content));
        }

        // show() does not require contentdesc, so this section is the one that can actually be
        // hidden when the dialog is shown.
        if(StringUtils.isEmpty(jobInviteBeforeCheckVo.contentdesc)){
            contentDescTv.setVisibility(View.GONE);
        }else{
            contentDescTv.setVisibility(View.VISIBLE);
            contentDescTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.contentdesc));
        }
        if(StringUtils.isEmpty(jobInviteBeforeCheckVo.bottombtn)){
            btnContainer.setVisibility(View.GONE);
        }else{
            btnContainer.setVisibility(View.VISIBLE);
            btnTv.setVisibility(View.VISIBLE);
            btnTv.setText(jobInviteBeforeCheckVo.bottombtn);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.job_guide_discount_buy_container:
                // The purchase trace is logged inside startWebView before the URL check, so it is
                // recorded even when no page opens.
                startWebView();
                dismiss();
                break;
            case R.id.job_guide_discount_close:
                ZCMTrace.trace(pageInfo(),"job_resume_discountAlert_close",isVip);
                dismiss();
                break;
            default:
                dismiss();
                break;
        }

    }

    private void startWebView() {
        ZCMTrace.trace(pageInfo(),"job_resume_discountAlert_more",isVip);
        if(jobInviteBeforeCheckVo != null){
            if(!StringUtils.isEmpty(jobInviteBeforeCheckVo.buyurl)){
                CommonWebViewActivity.startActivity(activity,jobInviteBeforeCheckVo.buyurl);
            }
        }
    }

    public static void show(Activity activity, JobInviteBeforeCheckVo jobInviteBeforeCheckVo){
        if(jobInviteBeforeCheckVo != null){
            if(!TextUtils.isEmpty(jobInviteBeforeCheckVo.title)
                    && !TextUtils.isEmpty(jobInviteBeforeCheckVo.content)
                    && !TextUtils.isEmpty(jobInviteBeforeCheckVo.bottombtn)
                    && !TextUtils.isEmpty(jobInviteBeforeCheckVo.buyurl)){
                JobGuideDiscountBuyResumeDialog jobGuideBuyResumeDialog = new JobGuideDiscountBuyResumeDialog(activity,R.style.dialog_goku,jobInviteBeforeCheckVo);
                // Not cancelable, so back presses and outside taps do not close it.
                jobGuideBuyResumeDialog.setCancelable(false);
                jobGuideBuyResumeDialog.show();
            }
        }
    }

}
