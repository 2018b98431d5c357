/*
 * Shows a success dialog whose go-setting text passes its click to a listener from the caller and
 * then closes the dialog. The static show builds the dialog with the custom alert style and makes
 * it cancelable by back press and by outside touch. It then displays the dialog and records a show
 * trace event against the given page.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class AIInterOpenSuccessDialog extends RxDialog {

    private Context mContext;
    private IMTextView mTxtGoSetting;
    private View.OnClickListener mOnClickListener;

    public AIInterOpenSuccessDialog(Context context, int theme, View.OnClickListener listener) {
        super(context, theme);
        mContext = context;
        mOnClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before initView looks up the button.
        setContentView(R.layout.dialog_ai_inter_open_success);
        initView();
        initListener();
    }

    private void initView() {
        mTxtGoSetting = findViewById(R.id.gosetting);
    }

    private void initListener() {
        mTxtGoSetting.setOnClickListener(view -> {
            // The listener is optional; the dialog closes either way.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(view);
            }
            dismiss();
        });
    }

    public static void show(PageInfo pageInfo, Activity activity, View.OnClickListener onClickListener) {
        AIInterOpenSuccessDialog dialog =
                new AIInterOpenSuccessDialog(activity, R.style.custom_alert_style, onClickListener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        //埋点
        ZCMTrace.trace(pageInfo, "bjob_ai_inter_room_job_list_dialog_success_show");
    }
}
