/*
 * A bottom-sheet dialog that asks the user to accept the protocols before logging in. The
 * constructor inflates the layout and binds the buttons, so setTitle, updateBtn and setBtn can be
 * called right after construction. The text is either the caller's spannable or a default string
 * given link spans by ProtocolHelper. Each button sends a trace, dismisses the dialog and then
 * notifies the listener. Both show and dismiss run only when DialogUtils.checkDialogCanShow allows
 * it.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.DialogUtils;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.login.wuba.ProtocolHelper;
import com.dortefen.wmda.autobury.WmdaAgent;

public class LoginCheckPrivacyDialog extends RxBottomSheetDialog implements View.OnClickListener {

    public static final String PROTOCOL_TITLE = "为保护您的合法权益，登录/注册前请仔细阅读并同意以下协议：《使用协议》和《个人信息保护政策》和《登录政策》";

    private SpannableStringBuilder protocolTitle;

    private UserPrivacyDialog.UserProtocolClickListener mListener;

    private IMTextView mContent;
    private IMTextView mAgreeBtn;
    private IMTextView mDisAgreeBtn;

    public LoginCheckPrivacyDialog(Context context, int theme, SpannableStringBuilder title, UserPrivacyDialog.UserProtocolClickListener listener) {
        super(context, theme);
        this.protocolTitle = title;
        this.mListener = listener;
        // Views are built here rather than in onCreate, so the field setters work before the
        // dialog is first shown.
        createView();
    }

    private void createView() {
        setContentView(R.layout.client_framework_dialog_check_privacy);
        mContent = findViewById(R.id.tv_dialog_content);
        mAgreeBtn = findViewById(R.id.tv_dialog_agree_btn);
        mDisAgreeBtn = findViewById(R.id.tv_dialog_disagree_btn);
        mAgreeBtn.setOnClickListener(this);
        mDisAgreeBtn.setOnClickListener(this);
        setProtocolTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Cancelling, as opposed to pressing a button, is traced with "close".
        setOnCancelListener(dialog -> {
            ZCMTrace.trace(pageInfo(), "zcm_login_agreeremind_clk", "close");
        });
    }

    protected void setProtocolTitle() {
        if (!TextUtils.isEmpty(protocolTitle)) {
            mContent.setText(protocolTitle);
            // LinkMovementMethod is what makes the clickable spans respond to taps.
            mContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            SpannableStringBuilder result = new SpannableStringBuilder(PROTOCOL_TITLE);
            ProtocolHelper.setLoginSpan(result, pageInfo(), null, null, null, getContext(), Color.parseColor("#333333"));
            mContent.setText(result);
            mContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setTitle(SpannableStringBuilder title) {
        protocolTitle = title;
        // The movement method is left as it is, so link taps keep working only if it was set
        // earlier, which createView does.
        mContent.setText(title);
    }

    @Override
    public void show() {
        // The show trace is sent even when the guard below stops the dialog from appearing.
        ZCMTrace.trace(pageInfo(), "zcm_login_agreeremind_show");
        if (DialogUtils.checkDialogCanShow(getContext())) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (DialogUtils.checkDialogCanShow(getContext())) {
            super.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int viewId = v.getId();
        if (R.id.tv_dialog_agree_btn == viewId) {
            ZCMTrace.trace(pageInfo(), "zcm_login_agreeremind_clk", "agree");
            // Dismisses before the callback, so a listener that opens other UI does not stack on
            // top of this sheet.
            dismiss();
            if (null != mListener) {
                mListener.onAccept();
            }
        } else if (R.id.tv_dialog_disagree_btn == viewId) {
            ZCMTrace.trace(pageInfo(), "zcm_login_agreeremind_clk", "disagree");
            dismiss();
            if (null != mListener) {
                mListener.onDeny();
            }
        }
    }


    public void updateBtn(int loginType) {
        // 4 is TYPE_SMS in AbsLoginViewHolder; every other type gets the second label.
        if (loginType == 4) {
            mAgreeBtn.setText("同意并继续");
        } else {
            mAgreeBtn.setText("同意并登录");
        }
    }

    public void setBtn(String text) {
        mAgreeBtn.setText(text);
    }
}
