/*
 * Shows a modal dialog with agree and disagree buttons. Agreeing just dismisses it. Disagreeing
 * logs out through UserComponent.INSTANCE and navigates to the job_launch_simple route.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.wmda.autobury.WmdaAgent;

public class UpdatePrivacyDialog extends RxDialog implements View.OnClickListener {
    private IMTextView mAgreeBtn;
    private IMTextView mDisAgreeBtn;

    public UpdatePrivacyDialog(Context context) {
        // Uses the shared client_framework_dialog_goku style.
        super(context, R.style.client_framework_dialog_goku);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_framework_dialog_uptate_privacy);

        mAgreeBtn = findViewById(R.id.tv_dialog_agree_btn);
        mDisAgreeBtn = findViewById(R.id.tv_dialog_disagree_btn);

        mAgreeBtn.setOnClickListener(this);
        mDisAgreeBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.tv_dialog_agree_btn) {
            dismiss();
        } else if (v.getId() == R.id.tv_dialog_disagree_btn) {
            UserComponent.INSTANCE.logout();
            ARouter.getInstance().build("/bangjob/job_launch_simple").navigation();
        }
    }
}
