/*
 * Bottom-sheet dialog that asks the user to accept the usage and privacy terms before login or
 * registration. onCreate makes the window fill the screen, inflates the layout, stops touches
 * outside from cancelling it and then wires the views. Wiring the views also builds the prompt
 * text, with clickable spans on two bracketed titles. Tapping agree stores the agreement flag,
 * dismisses and calls the listener's clickAgree. Tapping disagree dismisses and calls
 * clickDisAgree without storing anything. Both show and dismiss go through the same DialogUtils
 * check on the context.
 */
package com.dortefen.bangjob.job.simple;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.utils.DialogUtils;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.protoconfig.flavor.IProductFlavorConfig;
import com.dortefen.client.framework.user.login.wuba.ProtocolHelper;
import com.dortefen.client.framework.utils.AgreePrivacyHelper;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimpleShowPrivacyDialog extends RxBottomSheetDialog implements View.OnClickListener {
    TextView mTvContent;
    TextView mDisagree;
    TextView mAgree;
    private BaseActivity mContext;
    /**
     * Optional: both click paths check it for null, so a dialog without a listener still dismisses
     * normally.
     */
    private PrivacyClickListener mPrivacyClickListener;

    public void setPrivacyClickListener(PrivacyClickListener preivacyClickListener) {
        mPrivacyClickListener = preivacyClickListener;
    }

    /**
     * The context must be a BaseActivity, or the cast throws ClassCastException; it is kept to
     * supply pageInfo when the link spans are built.
     */
    public SimpleShowPrivacyDialog(Context context, PrivacyClickListener privacyClickListener) {
        super(context, R.style.Theme_Design_Light_BottomSheetDialog);
        this.mContext = (BaseActivity) context;
        mPrivacyClickListener = privacyClickListener;
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and
     * setProtocolTitle writes into mTvContent.
     */
    private void createView() {
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mDisagree = (TextView) findViewById(R.id.tv_disagree);
        mAgree = (TextView) findViewById(R.id.tv_agree);
        mDisagree.setOnClickListener(this);
        mAgree.setOnClickListener(this);
        setProtocolTitle();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_simple_privacy);
        setCanceledOnTouchOutside(false);
        createView();
    }

    /**
     * Each title is located with a literal pattern. find moves the matcher onto its first match so
     * ProtocolHelper can read the match bounds, and a title missing from the text is skipped
     * without a span.
     */
    protected void setProtocolTitle() {

        String protocolTitle = "为保护您的合法权益，登录/注册前请仔细阅读并同意以下协议：《使用协议》和《个人信息保护政策》和《登录政策》";
        final SpannableStringBuilder formatted = new SpannableStringBuilder(protocolTitle);
        Pattern pattern = Pattern.compile("《使用协议》");
        Matcher matcher = pattern.matcher(formatted);
        if (matcher.find())
            ProtocolHelper.setProtocolClickableSpan(mContext,
                    mContext.pageInfo(), null,
                    ServiceProvider.getService(IProductFlavorConfig.class).getUseProtocolPage(),
                    Color.parseColor("#FF704F"),
                    formatted, matcher);

        pattern = Pattern.compile("《个人信息保护政策》");
        matcher = pattern.matcher(formatted);
        if (matcher.find())
            ProtocolHelper.setPrivacyClickableSpan(mContext,
                    mContext.pageInfo(), null,
                    ServiceProvider.getService(IProductFlavorConfig.class).getPrivateProtectPage(),
                    Color.parseColor("#FF704F"),
                    formatted, matcher);
        mTvContent.setText(formatted);
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void show() {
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
        // Agreement is stored before dismiss and before the callback, so a listener that reads
        // AgreePrivacyHelper already sees it set.
        if (v.getId() == R.id.tv_agree) {
            AgreePrivacyHelper.setAgreePrivacy(true);
            dismiss();
            if (mPrivacyClickListener != null) {
                mPrivacyClickListener.clickAgree();
            }
        } else if (v.getId() == R.id.tv_disagree) {
            dismiss();
            if (mPrivacyClickListener != null) {
                mPrivacyClickListener.clickDisAgree();
            }
        }
    }

    public interface PrivacyClickListener {
        void clickAgree();

        void clickDisAgree();
    }
}
