/*
 * Shows a prompt when the user tries to leave the guide, using texts supplied in a close-alert
 * object. The static show checks that the alert and its four required texts are present; if any is
 * missing, it finishes the activity without asking. Give up hands control to the listener without
 * dismissing the dialog, while continue only dismisses it. Each show and both button clicks are
 * traced with the source tag.
 */
package com.dortefen.bangjob.common.userguide.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.userguide.vo.JobUserGuideStepVo;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * 引导页流失弹框
 */
public class JobUserGuideRetentionDialog extends RxDialog implements View.OnClickListener {

    private JobUserGuideStepVo.CloseAlert closeAlert;
    private String mSource;
    private IMTextView mTitle;
    private IMTextView mSubTitle;
    private IMTextView mContent1;
    private IMTextView mContent2;
    private IMTextView mContent3;
    private IMTextView giveUpBtn;
    private IMTextView continueBtn;
    /**
     * May be null, in which case give up does nothing beyond tracing.
     */
    private OnRetentionListener mListener;

    public interface OnRetentionListener {
        void onGiveUp();
    }


    public JobUserGuideRetentionDialog(Activity context, int theme, JobUserGuideStepVo.CloseAlert closeAlert, OnRetentionListener listener, String source) {
        super(context, theme);
        this.closeAlert = closeAlert;
        this.mListener = listener;
        this.mSource = source;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_userguide_retention);
        initView();
        initData();
    }

    /**
     * Up to three content lines are shown, each list index filling its own view, and entries after
     * the third are ignored.
     */
    private void initData() {
        if (closeAlert != null) {
            mTitle.setText(closeAlert.mainTitle);
            mSubTitle.setText(closeAlert.subTitle);
            giveUpBtn.setText(closeAlert.giveUpButtonText);
            continueBtn.setText(closeAlert.continuePutblishText);
            // A null or empty content list leaves all three content views as the layout defines
            // them.
            if (closeAlert.contents != null && closeAlert.contents.size() > 0) {
                for (int i = 0; i < closeAlert.contents.size(); i++) {
                    if (i == 0) {
                        mContent1.setVisibility(View.VISIBLE);
                        mContent1.setText(closeAlert.contents.get(i));
                    } else if (i == 1) {
                        mContent2.setVisibility(View.VISIBLE);
                        mContent2.setText(closeAlert.contents.get(i));
                    } else if (i == 2) {
                        mContent3.setVisibility(View.VISIBLE);
                        mContent3.setText(closeAlert.contents.get(i));
                    }
                }
            }
        }
    }

    private void initView() {
        mTitle = (IMTextView) findViewById(R.id.tv_title);
        mSubTitle = (IMTextView) findViewById(R.id.tv_subTitle);
        mContent1 = (IMTextView) findViewById(R.id.tv_content1);
        mContent2 = (IMTextView) findViewById(R.id.tv_content2);
        mContent3 = (IMTextView) findViewById(R.id.tv_content3);
        giveUpBtn = (IMTextView) findViewById(R.id.tv_give_up);
        continueBtn = (IMTextView) findViewById(R.id.tv_continue);

        giveUpBtn.setOnClickListener(this);
        continueBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        // The dialog is not dismissed here, so the listener decides what leaving the guide means.
        if (v.getId() == R.id.tv_give_up) {
            ZCMTrace.trace(pageInfo(), "behavior_guide_close_alert_quit_clk", mSource);
            if (mListener != null) {
                mListener.onGiveUp();
            }
        } else if (v.getId() == R.id.tv_continue) {
            ZCMTrace.trace(pageInfo(), "behavior_guide_close_alert_continue_clk", mSource);
            dismiss();
        }
    }

    @Override
    public void show() {
        // The show trace runs after the dialog is on screen and fires on every show, including
        // repeated ones.
        super.show();
        ZCMTrace.trace(pageInfo(), "behavior_guide_close_alert_show", mSource);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * A null activity shows nothing and finishes nothing.
     */
    public static void show(Activity rxActivity, JobUserGuideStepVo.CloseAlert closeAlert, OnRetentionListener listener, String source) {
        if (rxActivity == null) {
            return;
        }
        // All four texts are required because each one fills a visible title or button; without
        // them the guide is closed directly.
        if (closeAlert == null || TextUtils.isEmpty(closeAlert.mainTitle) || TextUtils.isEmpty(closeAlert.subTitle)
                || TextUtils.isEmpty(closeAlert.giveUpButtonText) || TextUtils.isEmpty(closeAlert.continuePutblishText)) {
            rxActivity.finish();
            return;
        }

        JobUserGuideRetentionDialog dialog = new JobUserGuideRetentionDialog(rxActivity, R.style.client_framework_dialog_goku, closeAlert, listener, source);
        // Outside taps do not cancel the dialog, so the user has to pick give up or continue.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
