/*
 * Shows a purchase result built from an OrderResult, with four text fields each bound to its own
 * view. onCreate sets the layout, looks up the views, wires the close view and then binds the
 * data. Each view is hidden when its field is empty and shown with the text otherwise. The static
 * show refuses a null result and makes the dialog non-cancelable, so the close view is the way to
 * dismiss it.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobGuideBuyChatPayVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxDialog;

public class JobBuySuccessDialog extends RxDialog {

    private IMTextView titleTv;
    private IMTextView validdaysDesc;
    private IMTextView inviteLimitDesc;
    private IMTextView contentTv;
    private IMTextView closeIcon;

    private Activity activity;
    private JobGuideBuyChatPayVo.OrderResult result;

    public JobBuySuccessDialog(Activity activity, int theme, JobGuideBuyChatPayVo.OrderResult result) {
        super(activity, theme);
        this.activity = activity;
        this.result = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_success_alert);
        initView();
        initListener();
        initViewData();
    }

    private void initView() {
        titleTv = findViewById(R.id.job_buy_success_result_title);
        validdaysDesc = findViewById(R.id.job_buy_success_result_validdaysDesc);
        inviteLimitDesc = findViewById(R.id.job_buy_success_result_inviteLimitDesc);
        contentTv = findViewById(R.id.job_buy_success_result_content);
        closeIcon = findViewById(R.id.job_buy_success_tv);
    }

    private void initListener() {
        closeIcon.setOnClickListener(v -> dismiss());
    }

    private void initViewData() {
        // show() already rejects null, but the constructor is public. With a null result every
        // view keeps its layout default.
        if(result == null) {
            return;
        }

        // The same rule applies to all four fields. GONE removes an empty line from the layout
        // with no gap. Setting VISIBLE explicitly restores a view hidden by the layout.
        if(StringUtils.isEmpty(result.title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(result.title);
        }

        if(StringUtils.isEmpty(result.validdaysDesc)) {
            validdaysDesc.setVisibility(View.GONE);
        } else {
            validdaysDesc.setVisibility(View.VISIBLE);
            validdaysDesc.setText(result.validdaysDesc);
        }

        if(StringUtils.isEmpty(result.inviteLimitDesc)) {
            inviteLimitDesc.setVisibility(View.GONE);
        } else {
            inviteLimitDesc.setVisibility(View.VISIBLE);
            inviteLimitDesc.setText(result.inviteLimitDesc);
        }

        if(StringUtils.isEmpty(result.content)) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(result.content);
        }
    }

    public static void show(Activity activity, JobGuideBuyChatPayVo.OrderResult orderResult) {
        // Only the result is checked; the activity is passed through as given.
        if(orderResult == null) {
            return;
        }
        JobBuySuccessDialog dialog = new JobBuySuccessDialog(activity, R.style.dialog_goku, orderResult);
        // Back and outside taps are ignored, leaving the close view as the exit.
        dialog.setCancelable(false);
        dialog.show();
    }
}
