/*
 * Shows a result dialog built from a GuideVo: a title, an optional subtitle, a fixed status image
 * and an OK button with optional custom text. The only entry point is the static show method,
 * which does nothing for a null GuideVo and turns off closing on outside touches. resultcode picks
 * which trace events are logged when the dialog is created and when OK is tapped. For example, -7
 * logs the downshelf show event with "4". Codes other than -5, 5 and -7 log nothing.
 */
package com.dortefen.client.module.job.detail.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.job.detail.R;

public class ShelfDownResultDialog extends RxDialog {
    private TextView titleView;
    private GuideVo guideVo;

    /**
     * The constructor is private, so guideVo is never null here, because show returns early on
     * null.
     */
    private ShelfDownResultDialog(Activity activity,GuideVo guideVo) {
        super(activity, R.style.cm_jobdetail_dialog_goku);
        this.guideVo = guideVo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDefault();
        if(guideVo.resultcode == -5){
            ZCMTrace.trace(pageInfo(),"zcm_position_wuba_downshelf_dialog_show","2");
        }else if(guideVo.resultcode == 5){
            ZCMTrace.trace(pageInfo(),"zcm_position_wuba_shelf_failed_dialog_show","0");
        }else if(guideVo.resultcode == -7){
            ZCMTrace.trace(pageInfo(),"zcm_position_wuba_downshelf_dialog_show","4");
        }

    }

    private void initDefault() {
        setContentView(R.layout.dialog_job_up_shelves_fail_guide);
        setTitle();
        setStatusImage();

        View btn_ok = findViewById(R.id.btn_ok);
        // The cast works only if btn_ok is a TextView, and it is attempted only when btnMsg is
        // non-empty. Otherwise the layout's own button text stays.
        if(!TextUtils.isEmpty(guideVo.btnMsg)) {
            ((TextView) btn_ok).setText(guideVo.btnMsg);
        }

        // The dialog is dismissed before the trace is logged. The button does nothing else.
        btn_ok.setOnClickListener(view -> {
            dismiss();
            if(guideVo.resultcode == -5){
                ZCMTrace.trace(pageInfo(),"zcm_position_wuba_downshelf_dialog_click","2","0");
            }else if(guideVo.resultcode == 5){
                ZCMTrace.trace(pageInfo(),"zcm_position_wuba_shelf_failed_dialog_click","0");
            }else if(guideVo.resultcode == -7){
                ZCMTrace.trace(pageInfo(),"zcm_position_wuba_downshelf_dialog_click","4");
            }
        });
    }
    private void setTitle() {
        // An empty headTitle keeps the layout's default title text. An empty headContent hides the
        // subtitle view instead.
        if(!TextUtils.isEmpty(guideVo.headTitle)) {
            titleView = findViewById(R.id.tv_title);
            titleView.setText(guideVo.headTitle);
        }

        TextView tvSubTitle = findViewById(R.id.tv_sub_title);
        if(!TextUtils.isEmpty(guideVo.headContent)) {
            tvSubTitle.setText(guideVo.headContent);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }
   }

   private void setStatusImage() {
       ImageView imgStatus = findViewById(R.id.img);
       imgStatus.setImageResource(R.drawable.ic_up_shelf_failed);
   }

    public static void show(Activity activity, GuideVo guideVo) {
        if(guideVo == null)
            return;
        ShelfDownResultDialog guideDialog = new ShelfDownResultDialog(activity, guideVo);
        // Outside taps are ignored, but the back key can still cancel, since cancelable is left at
        // the Dialog default.
        guideDialog.setCanceledOnTouchOutside(false);
        guideDialog.show();
    }

    public static class GuideVo {
        public int resultcode;
        public String headTitle;
        public String headContent;
        public String btnMsg;
        public String targetUrl;
    }
}
