/*
 * Shows a guide card dialog that logs a show event when created and blocks the back key. It offers
 * two buttons: one starts the job publish flow through a publish helper, the other only closes the
 * dialog. The publish path also stores a fixed report value in shared preferences and then tells
 * the inherited roll holder that a new page is opening.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.roll.RollRxDialog;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.job.publish.common.JobCheckPublishHelper;

public class JobGuideCardDialog extends RollRxDialog implements View.OnClickListener{
    private Activity context;

    private View publishView;
    private View closeView;

    public JobGuideCardDialog(Activity context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZCMTrace.trace(pageInfo(), "bjob_invite_page_show_pub_guide");
        setContentView(R.layout.dialog_job_guide_card);
        publishView = findViewById(R.id.go_publish);
        publishView.setOnClickListener(this);
        closeView = findViewById(R.id.close);
        closeView.setOnClickListener(this);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key's non-repeated events consumes them, so the back
                // button never dismisses this dialog and the close button is the way out.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.go_publish:
                startPublish();
                // Runs after startPublish, which has already dismissed the dialog.
                mRollHolder.needOpenNewPage();
                break;

            case R.id.close:
                dismiss();
                break;
        }
    }

    private void startPublish(){

        // The helper gets the Activity saved by the constructor plus this dialog's page info, and
        // its loading starts before the dialog dismisses.
        JobCheckPublishHelper publishHelper = new JobCheckPublishHelper(context, pageInfo());
        publishHelper.jobPublishLoadData();

        SpManager.getSP().setInt("publish_button_click_reprot", 10002);
        dismiss();
    }
}
