/*
 * Shows a two-button confirmation for deleting a post and reports the user's choice. Only the
 * confirm button forwards its click to the listener given at construction; both buttons close the
 * dialog, and each show and each click is traced.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;

public class JobPostDeleteDialog extends RxDialog implements View.OnClickListener {
    private IMTextView mCancelBtn;
    private IMTextView mConfirmBtn;
    /**
     * Caller's handler, invoked only for the confirm button; may be null, in which case confirming
     * just closes the dialog.
     */
    private View.OnClickListener mListener;

    public JobPostDeleteDialog(Context context, View.OnClickListener onClickListener) {
        super(context, R.style.cm_jobdetail_dialog_goku);
        mListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_delete_confirm);
        mConfirmBtn = (IMTextView) findViewById(R.id.btn_delete_post);
        mCancelBtn = (IMTextView) findViewById(R.id.btn_cancel);

        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Recorded as 1 for confirm and 0 for cancel in the click trace below, so the trace tells
        // the two outcomes apart.
        boolean submit = false;
        switch (v.getId()) {
            case R.id.btn_cancel:
                break;
            case R.id.btn_delete_post:
                submit = true;
                if (mListener != null) {
                    // Runs before dismiss(), so the caller's handler sees the dialog still open
                    // and receives the confirm button as its view.
                    mListener.onClick(v);
                }
                break;
        }
        dismiss();
        ZCMTrace.trace(pageInfo(), "bjob_management_delete_guide_dialog_click",String.valueOf(submit?1:0));
    }

    @Override
    public void show() {
        super.show();
        ZCMTrace.trace(pageInfo(), "bjob_management_delete_guide_dialog_show");
    }

}
