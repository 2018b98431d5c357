/*
 * Shows a tip dialog whose only action is its button: clicking it logs a trace event and dismisses
 * the dialog. onCreate sets the layout inside initView, looks up the button and two layouts, then
 * registers the dialog itself as the button's click listener.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;

public class JobAuthenticationTipDialog extends RxDialog implements View.OnClickListener {
    private IMButton authTipButton;
    private IMRelativeLayout authenticationTipLayout;
    private IMLinearLayout tipLayout;
    private int tipLayout_x = 0;
    private int tipLayout_y = 0;

    public JobAuthenticationTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        // The content view is set here, before the lookups, so that findViewById can find the
        // views.
        setContentView(R.layout.fragment_job_authentication_tip);
        authTipButton = findViewById(R.id.auth_tip_button);
        tipLayout = findViewById(R.id.tip_layout);
        authenticationTipLayout = findViewById(R.id.authentication_tip_layout);
    }

    private void initListener() {
        authTipButton.setOnClickListener(this);
    }

    private void calculateCoordinate(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        tipLayout_x = location[0];
        tipLayout_y = location[1];
    }

    private boolean touchViewOutside(int x, int y, int width, int height) {
        calculateCoordinate(tipLayout);
        return !(x > tipLayout_x && x < tipLayout_x + width && y > tipLayout_y && y < tipLayout_y + height);
    }

    private int getViewWidth(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredWidth();
    }

    private int getViewHeight(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    @Override
    public void onClick(View v) {
        // Only the tip button is given this listener, so this single case covers all click
        // handling.
        switch (v.getId()) {
            case R.id.auth_tip_button:
                ZCMTrace.trace(pageInfo(), "authentication_tip_dialog_click");
                dismiss();
                break;
        }
    }
}
