/*
 * Shows a phone-number dialog for a secret call. The constructor stores the number, an optional
 * validity text and a confirm callback, and onCreate inflates the layout, logs a show trace, fills
 * the views and wires the three buttons to onClick. onClick dismisses on cancel, opens the
 * add-protect-phone screen without closing, or logs a confirm trace and hands the dialog and
 * button to the callback, which decides whether to dismiss. setInvalidInfo can be called later to
 * change or hide the validity line, but only after onCreate has found its view.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.activity.JobAddProtectPhoneNumActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;

public class SecretConnectCallDialog extends RxDialog implements View.OnClickListener {
    IMTextView phoneTV;
    IMTextView addPhoneTV;
    IMTextView cancleBT;
    IMTextView rightBT;
    IMTextView validtimeTV;
    String phone;
    String invalidInfo;

    Context mContext;
    private OnRightButtonClickListener rightListener;

    public static final int SHOW_TYPE = 0;//显示
    public static final int NO_SHOW_TYPE = 1;//不显示

    /**
     * Any argument may be null: a null listener makes the confirm button only log its trace, and a
     * null or empty invalidInfo hides the validity line.
     */
    public SecretConnectCallDialog(Context context, String phoneNum, String invalidInfo, OnRightButtonClickListener rightBtnListener) {
        super(context, R.style.dialog_goku);
        this.mContext = context;
        this.rightListener = rightBtnListener;
        this.phone = phoneNum;
        this.invalidInfo = invalidInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_connect_call);
        ZCMTrace.trace(pageInfo(),"bjob_secret_connect_call_dialog_show");
        cancleBT = (IMTextView) findViewById(R.id.connect_dialog_cancle_bt);
        cancleBT.setOnClickListener(this);
        addPhoneTV = (IMTextView) findViewById(R.id.connect_add_phonenum_butto_tv);
        addPhoneTV.setOnClickListener(this);
        rightBT = (IMTextView) findViewById(R.id.connect_dialog_right_bt);
        rightBT.setOnClickListener(this);
        phoneTV = (IMTextView) findViewById(R.id.connect_phone_tv);
        phoneTV.setText(phone);
        validtimeTV = (IMTextView) findViewById(R.id.connect_validtime_tv);
        // Must come after validtimeTV is looked up, since setInvalidInfo writes to that view.
        setInvalidInfo(invalidInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connect_dialog_cancle_bt:
                dismiss();
                break;
            case R.id.connect_add_phonenum_butto_tv:
                JobAddProtectPhoneNumActivity.startJobAddProtectPhoneActivity(mContext,JobAddProtectPhoneNumActivity.FROM_SECRET_CALL_DAILOG,JobAddProtectPhoneNumActivity.ACTION_ADD);
                break;
            case R.id.connect_dialog_right_bt:
                ZCMTrace.trace(pageInfo(),"bjob_secret_connect_call_dialog_confirm_click");
                if (rightListener != null) {
                    rightListener.onRightClick(this, rightBT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true for any non-empty text; null and "" both count as empty.
     */
    public boolean isShowInValidInfo(String invalidInfo) {
        if (TextUtils.isEmpty(invalidInfo)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Stores the text and either shows it or collapses the view with GONE so it takes no layout
     * space; calling this before onCreate finds validtimeTV still null.
     */
    public void setInvalidInfo(String invalidInfo) {
        this.invalidInfo = invalidInfo;
        if (isShowInValidInfo(invalidInfo)) {
            validtimeTV.setText(invalidInfo);
            validtimeTV.setVisibility(View.VISIBLE);
        } else {
            validtimeTV.setVisibility(View.GONE);
        }
    }

    public interface OnRightButtonClickListener {
        void onRightClick(DialogInterface dialog, View rightView);
    }
}
