/*
 * Shows a cancellable guide dialog whose background, confirm button and close button all dismiss
 * it. The confirm and close buttons also record a trace event tagged "ok" or "close".
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;

public class VIPRightGuideDialog extends RxDialog implements View.OnClickListener {

    public VIPRightGuideDialog(Context context) {
        super(context, R.style.dialog_goku);
        // Back press and touches outside the content also cancel the dialog, and those paths
        // record no trace event.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_right_guide);

        findViewById(R.id.dialog_vip_guide_bg).setOnClickListener(this);
        findViewById(R.id.dialog_vip_guide_btn).setOnClickListener(this);
        findViewById(R.id.dialog_vip_guide_btn_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal runs before the switch, so every listened view closes the dialog; a background
        // tap matches no case and traces nothing.
        dismiss();
        switch (v.getId()) {
            case R.id.dialog_vip_guide_btn:
                ZCMTrace.trace(pageInfo(),"zcm_vip_right_guide_btn_click","ok");
                break;
            case R.id.dialog_vip_guide_btn_close:
                ZCMTrace.trace(pageInfo(),"zcm_vip_right_guide_btn_click","close");
                break;
        }
    }
}
