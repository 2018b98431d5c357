/*
 * Shows a failure dialog from a JobWubaShelfConsumePopVo, reusing the pre-shelf dialog layout with
 * the list hidden and the button row shown. The first two entries of buttonList fill two buttons,
 * and any further entries are ignored. Each button dismisses the dialog, opens its targetUrl in
 * CommonWebViewActivity and records a click trace with its index and name. The static show drops a
 * null vo.
 */
package com.dortefen.client.module.job.detail.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortefen.bangbang.uicomponents.utils.DialogUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobWubaShelfConsumePopItemVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobWubaShelfConsumePopVo;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.wmda.autobury.WmdaAgent;

public class WubaShelfConsumeFailedDialog extends RxDialog implements View.OnClickListener {

    private WubaShelfConsumeFailedDialog(@NonNull Context context, JobWubaShelfConsumePopVo consumePopVo) {
        super(context, R.style.client_framework_NoAnimationDialog);
        setCanceledOnTouchOutside(false);
        this.consumePopVo = consumePopVo;
        createView();
    }

    private View layoutBtn;
    private Button btn1;
    private Button btn_buy;
    private TextView title;
    private TextView content;
    private JobWubaShelfConsumePopVo consumePopVo;

    private void createView() {
        setContentView(R.layout.cm_jobdetail_wubapre_shelf_dialog);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        layoutBtn = findViewById(R.id.layout_btn);
        btn1 = findViewById(R.id.btn1);
        btn_buy = findViewById(R.id.btn_buy);
        findViewById(R.id.recycler_view).setVisibility(View.GONE);
        findViewById(R.id.btn_close).setOnClickListener(this);
        title.setText(consumePopVo.popWindowTitle);
        content.setText(consumePopVo.popWindowContent);
        layoutBtn.setVisibility(View.VISIBLE);
        // With a null or empty buttonList, both buttons are hidden but the row itself stays
        // visible, and the early return sets no click listeners.
        if (consumePopVo.buttonList == null || consumePopVo.buttonList.size() == 0) {
            btn1.setVisibility(View.GONE);
            btn_buy.setVisibility(View.GONE);
            return;
        }

        JobWubaShelfConsumePopItemVo popItemVo1 = consumePopVo.buttonList.get(0);
        btn1.setText(popItemVo1.buttonName);
        btn1.setOnClickListener(v -> {
            dismiss();
            //跳转webview
            CommonWebViewActivity.startActivity(context, popItemVo1.targetUrl);
            // Button index "0" is sent with the name, so this click can be told apart from the
            // second button's click, which sends "1".
            ZCMTrace.trace(pageInfo(), "zcm_position_wuba_shelf_failed_dialog_click", "0", popItemVo1.buttonName);
        });

        // With two or more entries the second button is shown. With exactly one, it is hidden and
        // btn1's right margin is set to zero so no gap is left beside it; the cast assumes btn1
        // sits in a LinearLayout.
        if (consumePopVo.buttonList.size() > 1) {
            btn_buy.setVisibility(View.VISIBLE);
            JobWubaShelfConsumePopItemVo popItemVo2 = consumePopVo.buttonList.get(1);
            btn_buy.setText(popItemVo2.buttonName);
            btn_buy.setOnClickListener(v -> {
                dismiss();
                //跳转webview
                CommonWebViewActivity.startActivity(context, popItemVo2.targetUrl);
                ZCMTrace.trace(pageInfo(), "zcm_position_wuba_shelf_failed_dialog_click", "1", popItemVo2.buttonName);
            });
        } else {
            btn_buy.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn1.getLayoutParams();
            if (layoutParams != null)
                layoutParams.rightMargin = 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cancelling, for example with the back key, does nothing extra and records no trace.
        setOnCancelListener(dialog -> {
        });
    }

    @Override
    public void show() {
        // The trace carries the button count as text: two entries give "2", and a null or empty
        // list gives "0".
        ZCMTrace.trace(PageInfo.get(context), "zcm_position_wuba_shelf_failed_dialog_show", consumePopVo.buttonList != null && consumePopVo.buttonList.size() > 0 ? String.valueOf(consumePopVo.buttonList.size()) : "0");
        if (DialogUtils.checkDialogCanShow(getContext()))
            super.show();
    }

    @Override
    public void dismiss() {
        if (DialogUtils.checkDialogCanShow(getContext()))
            super.dismiss();
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int id = v.getId();
        // The close button dismisses without recording a trace.
        if (R.id.btn_close == id) {
            dismiss();
        }
    }

    public static void show(Context context, JobWubaShelfConsumePopVo consumePopVo) {
        if (consumePopVo == null) return;
        new WubaShelfConsumeFailedDialog(context, consumePopVo).show();
    }
}
