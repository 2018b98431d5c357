/*
 * Shows a job-management promotion dialog from a JobManagementPromotionInfo, with roll priority 8.
 * When data is present, onCreate sets the content, wires the buttons, stores a user-scoped flag
 * that the dialog was shown and traces the show. The close button only dismisses. The bottom
 * button hands the data's URL to RouterManager with the JOB_MANAGMENT router type.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobManagementPromotionInfo;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.roll.RollRxDialog;
import com.dortefen.client.framework.utils.sp.SpManager;

public class JobManagementPromotionDialog extends RollRxDialog {
    private IMImageView mCloseBtn;
    private TextView mContentTop;
    private TextView mContentMid;
    private TextView mContentBtm;
    private TextView mBtmBtn;

    private JobManagementPromotionInfo data;

    public JobManagementPromotionDialog(Context context, JobManagementPromotionInfo data) {
        super(context, R.style.client_framework_dialog_goku);
        this.data = data;
        // Priority is an inherited field of the roll dialog base and is set before the dialog is
        // queued or shown.
        priority = 8;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With null data no content view is set, no flag is stored and no listener is attached.
        if (data != null){
            initView();
            initListener();
            // The shown flag is written on creation, before and regardless of any click.
            SpManager.getUserSp().setBoolean(JobSharedKey.JOB_MANAGEMENT_PROMOTION_DIALOG_IS_SHOWN, true);
            ZCMTrace.trace(this.pageInfo(), "job_aihr_management_promotion_dialog_show");
        }
    }

    private void initListener() {

        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZCMTrace.trace(pageInfo(), "job_aihr_management_promotion_dialog_close_click");
                dismiss();
            }
        });

        mBtmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty URL makes the button do nothing: the dialog stays open and no click is
                // traced.
                if (!TextUtils.isEmpty(data.getUrl())) {
                    RouterManager.getInstance().handRouter(getContext(), data.getUrl(), RouterType.JOB_MANAGMENT);
                    ZCMTrace.trace(pageInfo(), "job_aihr_management_promotion_dialog_btn_click");
                    dismiss();
                }
            }
        });
    }

    /**
     * Sets the content view itself, so it must run before initListener, which uses mCloseBtn and
     * mBtmBtn.
     */
    private void initView() {
        setContentView(R.layout.dialog_job_management_promotioninfo);

        mContentTop = (TextView) findViewById(R.id.tv_dialog_content_top);
        mContentMid = (TextView) findViewById(R.id.tv_dialog_content_middle);
        mContentBtm = (TextView) findViewById(R.id.tv_dialog_content_bottom);
        mBtmBtn = (TextView) findViewById(R.id.dialog_btm_btn);
        mCloseBtn = (IMImageView) findViewById(R.id.btn_close);

        // Only the top line is hidden when empty; the title, subtitle and button keep their layout
        // text when their strings are empty.
        if (!TextUtils.isEmpty(data.getTypeinfo())){
            mContentTop.setText(data.getTypeinfo());
            mContentTop.setVisibility(View.VISIBLE);
        }else {
            mContentTop.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getTitle())) {
            mContentMid.setText(data.getTitle());
        }

        if (!TextUtils.isEmpty(data.getSubtitle())) {
            mContentBtm.setText(data.getSubtitle());
        }

        if (!TextUtils.isEmpty(data.getBtntext())) {
            mBtmBtn.setText(data.getBtntext());
        }
    }
}
