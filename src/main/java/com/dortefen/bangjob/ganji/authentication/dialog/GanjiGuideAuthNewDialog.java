/*
 * A modal guide dialog that asks the user to authenticate, filled from a guide record and an
 * operate code. The constructor records a show trace and copies the title, content and button text
 * from the record, and onCreate inflates the layout and puts each text in place when it is
 * non-empty. The close and confirm controls each record a trace tagged with the operate code, call
 * the optional listener and dismiss; confirm also starts the flow the record selects. The static
 * show builds the dialog and either queues it or shows it.
 */
package com.dortefen.bangjob.ganji.authentication.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.gjauth.callback.PositiveClickListener;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;

public class GanjiGuideAuthNewDialog extends RollRxDialog implements View.OnClickListener {

    private int jobGuideAuthOperate;
    private String jobAuthTitle;
    private String jobAuthContent;
    private String jobAuthConfirmButton;
    private IMImageView closeTV;
    private IMTextView jobAuthTitleTv;
    private IMTextView jobAuthContentTv;
    private IMTextView jobGoAuthTv;
    private Activity context;
    private GanjiGuideAuthVo jobGuideAuthVo;
    private PositiveClickListener positiveClickListener;

    public GanjiGuideAuthNewDialog(Activity context, int theme, GanjiGuideAuthVo jobGuideAuthVo, int jobGuideAuthOperate ,PositiveClickListener positiveClickListener) {
        super(context, theme);
        this.context = context;
        // The show trace fires at construction, before onCreate, so it is recorded even when the
        // dialog is queued rather than shown at once.
        ZCMTrace.trace(pageInfo(), "gj_auth_guide_alert_show", jobGuideAuthOperate + "");
        initData(jobGuideAuthVo , jobGuideAuthOperate , positiveClickListener);
    }

    /**
     * Precondition: the record is not null, since its fields are read here at once.
     */
    private void initData(GanjiGuideAuthVo jobGuideAuthVo, int jobGuideAuthOperate , PositiveClickListener positiveClickListener) {
        this.jobGuideAuthVo = jobGuideAuthVo;
        this.jobGuideAuthOperate = jobGuideAuthOperate;
        jobAuthTitle = jobGuideAuthVo.title;
        jobAuthContent = jobGuideAuthVo.content;
        jobAuthConfirmButton = jobGuideAuthVo.confirmbutton;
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

        // A null or empty string leaves the layout's default text in place.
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
        int id = v.getId();
        // Close dismisses first, then records the cancel trace, then calls onClickCancel if a
        // listener was given.
        if (id == R.id.job_auth_close) {
            dismiss();
            ZCMTrace.trace(pageInfo(), "gj_auth_guide_alert_cancel", jobGuideAuthOperate + "");
            if(positiveClickListener != null){
                positiveClickListener.onClickCancel();
            }
        } else if (id == R.id.job_auth_tv) {
            // Confirm starts the chosen flow with the activity kept at construction, then calls
            // onClickPositive, and dismisses last.
            ZCMTrace.trace(pageInfo(), "gj_auth_guide_alert_confirm", jobGuideAuthOperate + "");
            GanjiGuideAuthDialog.startAuthenticate(context, jobGuideAuthVo);
            if(positiveClickListener != null){
                positiveClickListener.onClickPositive();
            }
            dismiss();
        }
    }

    public static void show(Activity context, GanjiGuideAuthVo jobGuideAuthVo, int jobGuideAuthOperate, PositiveClickListener positiveClickListener) {
        GanjiGuideAuthNewDialog dialog = new GanjiGuideAuthNewDialog(context, R.style.dialog_goku, jobGuideAuthVo, jobGuideAuthOperate , positiveClickListener);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        // Operate code 1 hands the dialog's holder to RollManager.enqueueApply instead of showing
        // it; any other code shows the dialog right away.
        if (jobGuideAuthOperate == 1) {
            RollManager.enqueueApply(context, dialog.getRollHolder());
        } else {
            dialog.show();
        }
    }

}
