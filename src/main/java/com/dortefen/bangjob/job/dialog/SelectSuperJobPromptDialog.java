/*
 * A prompt dialog with a single confirm button that goes through a shared roll queue instead of
 * being shown directly. show builds it with a fixed style, lets an outside touch cancel it and
 * sets its priority. It then hands the dialog's roll holder to RollManager.enqueueApply, which
 * decides when the dialog appears. A confirm click dismisses the dialog and then logs a trace.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;
import com.dortefen.wmda.autobury.WmdaAgent;

public class SelectSuperJobPromptDialog extends RollRxDialog {

    private IMTextView confirmTextView;

    public SelectSuperJobPromptDialog(Context context, int resourceID) {
        super(context, resourceID);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        setContentView(R.layout.dialog_select_super_job_prompt);
        confirmTextView = findViewById(R.id.select_super_job_dialog_confirm);
    }

    private void initListener() {
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WmdaAgent.onViewClick(view);
                dismiss();
                // Outside-touch cancels do not pass through this listener, so only confirm clicks
                // log this event.
                ZCMTrace.trace(pageInfo(), "zcm_nearby_super_chat_tip_dialog_confirm");
            }
        });
    }

    public static void show(Activity activity) {
        SelectSuperJobPromptDialog dialog = new SelectSuperJobPromptDialog(activity, R.style.client_framework_dialog_goku);
        dialog.setCanceledOnTouchOutside(true);
        dialog.priority = 10; //优先级
        RollManager.enqueueApply(activity, dialog.getRollHolder());
    }
}
