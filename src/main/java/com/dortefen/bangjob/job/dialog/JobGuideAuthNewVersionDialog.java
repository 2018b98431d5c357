/*
 * Shows an authentication prompt whose title, body and button text come from a JobGuideAuthVo. The
 * layout is inflated and bound in onCreate, which also records a show trace tagged with the type
 * and page source given at construction. The confirm button traces, hands the VO to
 * JobGuideAuthDialog.startAuthenticate and dismisses; the close button only dismisses.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * 引导认证弹窗
 */
public class JobGuideAuthNewVersionDialog extends RxDialog {

    private JobGuideAuthVo mJobGuideAuthVo;

    private TextView titleTV;
    private TextView contentTV;
    private TextView goAuthTv;
    private ImageView closeBtn;

    private Activity mContext;

    /**
     * Int type from the constructor kept as a string, used only as a trace argument.
     */
    private String type;
    private String pageSource;

    /**
     * String codes for the pages that open the dialog, as labelled on each constant.
     */
    public interface GoAuthDialogSource {
        /**
         * 推荐
         */
        String INTENT_RECOMMEND = "1";
        /**
         * 周边页
         */
        String NEARBY_PAGE = "2";
        /**
         * 简历筛选
         */
        String JOB_RESUME_FILTER = "3";
        /**
         * 简历详情
         */
        String JOB_RESUME_DETAIL = "4";
    }

    public JobGuideAuthNewVersionDialog(@NonNull Activity context, int themeResId, JobGuideAuthVo jobGuideAuthVo, int type, String source) {
        super(context, themeResId);
        this.mJobGuideAuthVo = jobGuideAuthVo;
        this.mContext = context;
        // Example: type 3 becomes "3".
        this.type = type + "";
        this.pageSource = source;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_auth_new_version);
        initView();
        initData();
        initEvent();
        // Traced in onCreate, so it is recorded when the dialog is first shown.
        ZCMTrace.trace(pageInfo(), "zcm_guide_auth_new_dialog_show", type, pageSource);
    }

    private void initView() {
        titleTV = findViewById(R.id.guide_auth_title);
        contentTV = findViewById(R.id.guide_auth_content);
        goAuthTv = findViewById(R.id.guide_auth_go_auth_btn);
        closeBtn = findViewById(R.id.guide_auth_close_btn);
    }

    private void initData() {
        // With a null VO the views keep their layout text, but both buttons are still wired.
        if (mJobGuideAuthVo == null) {
            return;
        }
        titleTV.setText(mJobGuideAuthVo.title);
        contentTV.setText(mJobGuideAuthVo.content);
        goAuthTv.setText(mJobGuideAuthVo.confirmbutton);
    }

    private void initEvent() {
        goAuthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                ZCMTrace.trace(pageInfo(), "zcm_guide_auth_new_dialog_go_auth_click", type, pageSource);
                // Authentication is started before dismiss, using the activity captured at
                // construction.
                JobGuideAuthDialog.startAuthenticate(mContext, mJobGuideAuthVo);
                dismiss();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                dismiss();
            }
        });
    }

    public static void show(Activity context, JobGuideAuthVo jobGuideAuthVo, int type, String source) {
        JobGuideAuthNewVersionDialog jobGuideAuthDialog = new JobGuideAuthNewVersionDialog(context, R.style.dialog_goku, jobGuideAuthVo, type, source);
        // Touches outside do not close it; back still can, since cancelable is left at the Dialog
        // default.
        jobGuideAuthDialog.setCanceledOnTouchOutside(false);
        // A freshly built dialog is not showing yet, so show is reached on every call.
        if (!jobGuideAuthDialog.isShowing()) {
            jobGuideAuthDialog.show();
        }
    }

}
