/*
 * Shows a tip with the number of free invitations, either queued through RollManager or shown at
 * once; tapping the layout logs a click and closes it.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;

/**
 * 简历邀约免费赠送弹窗
 */
public class JobFreeInviteDialog extends RollRxDialog implements View.OnClickListener {

    FrameLayout mLayout;
    IMTextView mTextView;
    /**
     * The default of 3 is always replaced by the constructor argument.
     */
    int freeCount = 3;

    public JobFreeInviteDialog(Context context, int themeResId, int freeCount) {
        super(context, themeResId);
        this.freeCount = freeCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_job_free_invite_show);
        mLayout = findViewById(R.id.free_invite_layout);
        mTextView = findViewById(R.id.free_invite_count);
        mLayout.setOnClickListener(this);
        // Concatenating with "" turns the count into text. setText with a bare int would look up a
        // string resource id instead.
        mTextView.setText("" + freeCount);
    }

    /**
     * Queued variant: RollManager decides when it appears, unlike show below, which opens it
     * immediately.
     */
    public static void enqueueShow(final Context context, int freeCount) {
        JobFreeInviteDialog dialog = new JobFreeInviteDialog(context, R.style.dialog_goku, freeCount);
        dialog.setCanceledOnTouchOutside(false);
        RollManager.enqueueApply(context, dialog.getRollHolder());
    }

    public static void show(final Context context, int freeCount) {
        JobFreeInviteDialog dialog = new JobFreeInviteDialog(context, R.style.dialog_goku, freeCount);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.free_invite_layout:
                // Only the whole layout is clickable; there is no separate close button.
                ZCMTrace.trace(pageInfo(), "zcm_invite_ganji_guide_click");
                dismiss();
                break;
        }
    }

}
