/*
 * Shows the verification guide prompt, taking its title, content and button text from a
 * JobGuideAuthVo, and traces show, cancel and confirm events tagged with the operate code. show
 * builds the dialog and either queues it through RollManager or shows it directly. onCreate then
 * fills the views from the fields that initData copied. The confirm button hands the VO to
 * JobGuideAuthDialog.startAuthenticate, notifies the optional listener and dismisses. The close
 * icon dismisses and notifies the cancel callback.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.PositiveClickListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;

public class JobGuideAuthNewDialog extends RollRxDialog implements View.OnClickListener {
  private IMImageView closeTV;
  private IMTextView jobGoAuthTv;
  private String jobAuthTitle;
  private IMTextView jobAuthTitleTv;
  private String jobAuthContent;
  private IMTextView jobAuthContentTv;
  private JobGuideAuthVo jobGuideAuthVo;

  private int jobGuideAuthOperate;
  private PositiveClickListener positiveClickListener;
  private String jobAuthConfirmButton;
  private Activity context;

  public JobGuideAuthNewDialog(Activity context, int theme, JobGuideAuthVo guideAuthVo,
                               int operate, PositiveClickListener positiveClickListener) {
    super(context, theme);
    this.context = context;
    // Sets the inherited priority to 1 before the dialog's roll holder can be queued.
    this.priority = 1;
    // The show event is recorded here at construction, so a queued dialog is counted before it
    // actually appears.
    ZCMTrace.trace(pageInfo(),"auth_guide_alert_show",""+operate);
    initData(guideAuthVo, operate, positiveClickListener);
  }

  /**
   * guideAuthVo must be non-null, because its fields are read here without a check.
   */
  private void initData(JobGuideAuthVo guideAuthVo, int operate, PositiveClickListener positiveClickListener) {
    this.jobGuideAuthVo = guideAuthVo;
    this.jobGuideAuthOperate = operate;
    this.jobAuthTitle = guideAuthVo.title;
    this.jobAuthContent = guideAuthVo.content;
    this.jobAuthConfirmButton = guideAuthVo.confirmbutton;
    this.positiveClickListener = positiveClickListener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_job_auth_gudie);
    jobAuthTitleTv = (IMTextView) findViewById(R.id.job_auth_title);
    jobAuthContentTv = (IMTextView) findViewById(R.id.job_auth_content);
    jobGoAuthTv = (IMTextView) findViewById(R.id.job_auth_tv);
    closeTV = (IMImageView) findViewById(R.id.job_auth_close);
    jobGoAuthTv.setOnClickListener(this);
    closeTV.setOnClickListener(this);

    // An empty value leaves the layout's own text in place rather than blanking the view.
    if (!TextUtils.isEmpty(jobAuthTitle)) {
      jobAuthTitleTv.setText(jobAuthTitle);
    }
    if (!TextUtils.isEmpty(jobAuthContent)) {
      jobAuthContentTv.setText(jobAuthContent);
    }
    if (!TextUtils.isEmpty(jobAuthConfirmButton)) {
      jobGoAuthTv.setText(jobAuthConfirmButton);
    }
  }

  @Override
  public void onClick(View v) {
    String operate = "" + jobGuideAuthOperate;
    switch (v.getId()) {
      case R.id.job_auth_close: {
        dismiss();
        ZCMTrace.trace(pageInfo(),"auth_guide_alert_cancel",operate);
        if (positiveClickListener != null) {
          positiveClickListener.onClickCancel();
        }
        break;
      }
      // Starts the verification screen and notifies the listener before needOpenNewPage and
      // dismiss, so those steps run while the dialog is still showing.
      case R.id.job_auth_tv: {
        ZCMTrace.trace(pageInfo(),"auth_guide_alert_confirm",operate);
        JobGuideAuthDialog.startAuthenticate(context, jobGuideAuthVo);
        if (positiveClickListener != null) {
          positiveClickListener.onClickPositive();
        }
        mRollHolder.needOpenNewPage();
        dismiss();
        break;
      }
    }
  }

  public static void show(Activity context, JobGuideAuthVo guideAuthVo, int operate, PositiveClickListener positiveClickListener) {
    final JobGuideAuthNewDialog dialog = new JobGuideAuthNewDialog(context, R.style.dialog_goku, guideAuthVo, operate, positiveClickListener);
    dialog.setCanceledOnTouchOutside(false);
    // An operate value of 1 hands the roll holder to RollManager to be shown in turn. Any other
    // value shows the dialog at once.
    if (operate == 1) {//采用队列显示
      RollManager.enqueueApply(context, dialog.getRollHolder());
    } else {//直接显示
      dialog.show();
    }
  }
}
