/*
 * Shows a prompt that leads the user to a purchase page, taking an HTML title, HTML content, a buy
 * button and the purchase URL from a JobInviteBeforeCheckVo, with a close icon beside them. show
 * refuses to build the dialog unless the title, content, button text and buy URL are all
 * non-empty. It also makes the dialog non-cancelable, so only the dialog's own views close it.
 * onCreate binds the views, then the listeners, then the data, and finally records a show event
 * tagged with the user type, which the buy click reuses.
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

public class JobGuideBuyResumeDialog extends RxDialog implements View.OnClickListener {
  private IMTextView titleTv;
  private IMTextView contentTv;
  private IMImageView closeIcon;
  private View btnContainer;
  private IMTextView btnTv;
  private JobInviteBeforeCheckVo jobInviteBeforeCheckVo;
  private Activity activity;
  /**
   * User type string used as the trace tag. It is set in onCreate and defaults to "-1" when no
   * user type is known.
   */
  private String isVip;

  public JobGuideBuyResumeDialog(Activity context, int theme, JobInviteBeforeCheckVo jobInviteBeforeCheckVo) {
    super(context, theme);
    this.activity = context;
    this.jobInviteBeforeCheckVo = jobInviteBeforeCheckVo;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_guide_buy_resume_alert);
    // initView must come first, because initListener and initViewData use the view fields it
    // fills. initReportLogData runs last and sets isVip before any click can read it.
    initView();
    initListener();
    initViewData();
    initReportLogData();
  }

  private void initReportLogData(){
    isVip = "-1";
    JobUserInfo jobInfo = JobUserInfo.getInstance();
    if (jobInfo != null && !StringUtils.isEmpty(jobInfo.getUserType())) {
      isVip = jobInfo.getUserType();
    }
    ZCMTrace.trace(pageInfo(),"zcm_onlinechat_buyalert_show",isVip);

  }

  private void initView() {
    titleTv = (IMTextView) findViewById(R.id.job_guide_title);
    contentTv = (IMTextView) findViewById(R.id.job_guide_content);
    btnContainer = findViewById(R.id.job_guide_buy_container);
    btnTv = (IMTextView) findViewById(R.id.job_guide_buy);
    closeIcon = (IMImageView) findViewById(R.id.job_guide_close);
  }

  private void initListener() {
    closeIcon.setOnClickListener(this);
    btnContainer.setOnClickListener(this);
  }

  /**
   * Each part is hidden when its text is empty, which covers direct construction that skips the
   * checks in show. The title and content are parsed as HTML, while the button text is set as
   * plain text.
   */
  private void initViewData(){
    if (jobInviteBeforeCheckVo == null) {
      return;
    }
    if (StringUtils.isEmpty(jobInviteBeforeCheckVo.title)) {
      titleTv.setVisibility(View.GONE);
    } else {
      titleTv.setVisibility(View.VISIBLE);
      titleTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.title));
    }

    if (StringUtils.isEmpty(jobInviteBeforeCheckVo.content)) {
      contentTv.setVisibility(View.GONE);
    } else {
      contentTv.setVisibility(View.VISIBLE);
      contentTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.content));
    }

    if (StringUtils.isEmpty(jobInviteBeforeCheckVo.bottombtn)) {
      btnContainer.setVisibility(View.GONE);
    } else {
      btnContainer.setVisibility(View.VISIBLE);
      btnTv.setVisibility(View.VISIBLE);
      btnTv.setText(jobInviteBeforeCheckVo.bottombtn);
    }

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.job_guide_close:
        dismiss();
        break;
      case R.id.job_guide_buy_container:
        startWebView();
        dismiss();
        break;
      // Any other clicked view also just dismisses the dialog.
      default:
        dismiss();
        break;
    }

  }

  /**
   * The click is traced even when no URL is present, but the page opens only for a non-empty
   * buyurl.
   */
  private void startWebView(){
    ZCMTrace.trace(pageInfo(),"zcm_onlinechat_buyalert_tobuy_click",isVip);
    if (jobInviteBeforeCheckVo != null && !StringUtils.isEmpty(jobInviteBeforeCheckVo.buyurl)) {
      CommonWebViewActivity.startActivity(activity, jobInviteBeforeCheckVo.buyurl);
    }
  }

  public static void show(Activity activity, JobInviteBeforeCheckVo jobInviteBeforeCheckVo) {
    if (jobInviteBeforeCheckVo == null || TextUtils.isEmpty(jobInviteBeforeCheckVo.title) || TextUtils.isEmpty(jobInviteBeforeCheckVo.content) || TextUtils.isEmpty(jobInviteBeforeCheckVo.bottombtn) || TextUtils.isEmpty(jobInviteBeforeCheckVo.buyurl)) {
      // 内容不完整，不显示。
      return;
    }
    JobGuideBuyResumeDialog jobGuideBuyResumeDialog = new JobGuideBuyResumeDialog(activity, R.style.dialog_goku, jobInviteBeforeCheckVo);
    // Back presses and outside touches do not close the dialog, leaving the close icon and the buy
    // button as the only ways out.
    jobGuideBuyResumeDialog.setCancelable(false);
    jobGuideBuyResumeDialog.show();
  }
}
