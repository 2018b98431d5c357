/*
 * Shows a prompt with a title and one button, both taken from a PromoteAlert. The button closes
 * the prompt and, when rightBtnUrl is set, opens that URL in the in-app web view. Unlike the
 * queued dialogs, the static show method calls show directly after checking the context, title and
 * leftBtn. onCreate inflates the layout, binds the views, fills them, wires the button and records
 * a show event.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.PromoteAlert;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;

public class PromoteInterDialog extends RxDialog {
    private Context mContext;

    public static final String TAG = "PromoteInterDialog";

    private PromoteAlert mPromoteAlert;
    private IMTextView titleTv;
    private IMTextView btnText;


    public PromoteInterDialog(Context context, int theme, PromoteAlert promoteAlert) {
        super(context, theme);
        this.mContext = context;
        this.mPromoteAlert = promoteAlert;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_job_promote_interest_list);
        initView();
        initData();
        initListener();

        ZCMTrace.trace(pageInfo(), "zcm_dwgxq_imlockpopup_show");
    }

    private void initView() {
        titleTv = findViewById(R.id.job_promote_interest_title_tv);
        btnText = findViewById(R.id.job_promote_interest_btn);
    }

    private void initListener() {
        btnText.setOnClickListener(v -> {
            this.dismiss();
            ZCMTrace.trace(pageInfo(), "zcm_dwgxq_imlockpopup_confirm_click");
            // The button's text comes from leftBtn, while its target comes from rightBtnUrl; with
            // no URL, a click only closes the dialog and logs the click.
            if (mPromoteAlert != null && !TextUtils.isEmpty(mPromoteAlert.rightBtnUrl)) {
                CommonWebViewActivity.startActivity(mContext, mPromoteAlert.rightBtnUrl);

            }
        });

    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initData() {
        // Repeats the checks made in show. After this guard, title and leftBtn are non-empty, so
        // with the guard as written both views are always made visible below.
        if (mContext == null || mPromoteAlert == null || TextUtils.isEmpty(mPromoteAlert.title) || TextUtils.isEmpty(mPromoteAlert.leftBtn)) {
            dismiss();
            return;
        }
        if (!TextUtils.isEmpty(mPromoteAlert.title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(mPromoteAlert.title);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mPromoteAlert.leftBtn)) {
            btnText.setText(mPromoteAlert.leftBtn);
            btnText.setVisibility(View.VISIBLE);
        } else {
            btnText.setVisibility(View.GONE);
        }
    }

    /**
     * A null context, a null alert, or an empty title or leftBtn makes this call do nothing.
     */
    public static void show(Context context, PromoteAlert promoteAlert) {
        if (context != null && promoteAlert != null && !TextUtils.isEmpty(promoteAlert.title) && !TextUtils.isEmpty(promoteAlert.leftBtn)) {
            PromoteInterDialog dialog = new PromoteInterDialog(context, R.style.dialog_goku, promoteAlert);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
}
