/*
 * Shows a guide prompt with a title, two lines of content and a button, all filled from a
 * BusinessProVo; the button only closes the prompt and records a click. The static show method
 * requires all four texts, stores the current time under JOB_LIST_GUIDE_PROMOTE_SHOW in the user
 * store from SpManager, and passes the dialog to RollManager. onCreate inflates the layout, binds
 * the four views, fills them and sends a show trace.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.BusinessProVo;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;
import com.dortefen.client.framework.utils.sp.SpManager;

public class PromoteListDialog extends RollRxDialog {
    private Context mContext;

    public static final String TAG = "PromoteListDialog";

    private BusinessProVo mBusinessProVo;
    private IMTextView titleTv;
    private IMTextView btnText;
    private IMTextView contentOneTv;
    private IMTextView contentTwoTv;


    public PromoteListDialog(Context context, int theme, BusinessProVo businessProVo) {
        super(context, theme);
        this.mContext = context;
        this.mBusinessProVo = businessProVo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_job_promote_job_list);
        initView();
        initData();
        initListener();
        // The show trace is sent even when initData has just dismissed the dialog for missing
        // data.
        ZCMTrace.trace(pageInfo(), "zcm_yxyd_show");
    }

    private void initView() {
        titleTv = findViewById(R.id.job_promote_list_title_tv);
        contentOneTv = findViewById(R.id.job_promote_list_content_one_tv);
        contentTwoTv = findViewById(R.id.job_promote_list_content_two_tv);
        btnText = findViewById(R.id.job_promote_list_btn);
    }

    private void initListener() {
        btnText.setOnClickListener(v -> {
            this.dismiss();
            ZCMTrace.trace(pageInfo(), "zcm_yxyd_click");
        });

    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initData() {
        // Only title and buttonText are required here, while show also requires both content
        // lines; a dialog built directly with empty content simply hides those rows.
        if (mContext == null || mBusinessProVo == null || TextUtils.isEmpty(mBusinessProVo.title) || TextUtils.isEmpty(mBusinessProVo.buttonText)) {
            dismiss();
            return;
        }
        if (!TextUtils.isEmpty(mBusinessProVo.title)) {
            titleTv.setText(mBusinessProVo.title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        // Each optional row is hidden with GONE rather than left empty, so the layout leaves no
        // blank gap for it.
        if (!TextUtils.isEmpty(mBusinessProVo.contentOne)) {
            contentOneTv.setText(mBusinessProVo.contentOne);
            contentOneTv.setVisibility(View.VISIBLE);
        } else {
            contentOneTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mBusinessProVo.contentTwo)) {
            contentTwoTv.setText(mBusinessProVo.contentTwo);
            contentTwoTv.setVisibility(View.VISIBLE);
        } else {
            contentTwoTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mBusinessProVo.buttonText)) {
            btnText.setText(mBusinessProVo.buttonText);
            btnText.setVisibility(View.VISIBLE);
        } else {
            btnText.setVisibility(View.GONE);
        }
    }

    /**
     * title, contentOne, contentTwo and buttonText must all be non-empty; otherwise nothing is
     * stored or queued.
     */
    public static void show(Context context, BusinessProVo businessProVo) {
        if (context != null && businessProVo != null && !TextUtils.isEmpty(businessProVo.title) && !TextUtils.isEmpty(businessProVo.contentOne)
                && !TextUtils.isEmpty(businessProVo.contentTwo) && !TextUtils.isEmpty(businessProVo.buttonText)) {
            // The timestamp is written before the dialog is queued, so it is recorded whatever
            // happens to the dialog afterwards, including when initData dismisses it.
            SpManager.getUserSp().setLong(JobSharedKey.JOB_LIST_GUIDE_PROMOTE_SHOW, System.currentTimeMillis());
            PromoteListDialog dialog = new PromoteListDialog(context, R.style.dialog_goku, businessProVo);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            RollManager.enqueueApply(context, dialog.getRollHolder());
        }
    }
}
