/*
 * Shows a privacy update built from a JobPrivacyVo: a title, an HTML body and the agree-button
 * text. Links in the body open the use-protocol and privacy-protection pages. setContent runs from
 * onCreate and dismisses the dialog when data is incomplete; it stores the VO's code only after
 * the content is filled in. Back presses are ignored, so only the buttons close the dialog, and
 * disagreeing replaces it with UpdatePrivacyDialog.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.flavor.IProductFlavorConfig;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPrivacyVo;
import com.dortefen.client.framework.utils.OpenSystemBrowserUtils;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserDownPrivacyDialog extends RxDialog implements View.OnClickListener{
    private IMTextView mTitle;
    private IMTextView mContent;

    private IMTextView mAgreeBtn;
    private IMTextView mDisAgreeBtn;
    /**
     * Kept for opening the browser from link taps and for building the follow-up dialog.
     */
    private Context mContext;

    private JobPrivacyVo mjobPrivacyVo;

    public UserDownPrivacyDialog(Context context,JobPrivacyVo jobPrivacyVo) {
        super(context, R.style.client_framework_dialog_goku);
        this.mContext = context;
        this.mjobPrivacyVo = jobPrivacyVo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_framework_dialog_down_privacy);
        mTitle = findViewById(R.id.tv_dialog_title);
        mContent = findViewById(R.id.tv_dialog_content);
        mAgreeBtn = findViewById(R.id.tv_dialog_agree_btn);
        mDisAgreeBtn = findViewById(R.id.tv_dialog_disagree_btn);

        mAgreeBtn.setOnClickListener(this);
        mDisAgreeBtn.setOnClickListener(this);

        setContent();
        // This trace runs even when setContent has just dismissed the dialog for incomplete data.
        ZCMTrace.trace(pageInfo(), "bjob_down_privacy_dialog_show");
    }

    private void setContent() {
        // A null VO, or an empty content, title or button, dismisses the dialog and returns before
        // the code is stored.
        if ( null == mjobPrivacyVo || StringUtils.isEmpty(mjobPrivacyVo.content) ||
                StringUtils.isEmpty(mjobPrivacyVo.title) || StringUtils.isEmpty(mjobPrivacyVo.button)) {
            dismiss();
            return;
        }
        // Html.fromHtml turns the markup into styled text. Copying it into a
        // SpannableStringBuilder makes it mutable so link spans can be added.
        SpannableStringBuilder ssb = new SpannableStringBuilder(Html.fromHtml(mjobPrivacyVo.content));
        mTitle.setText(mjobPrivacyVo.title);
        mAgreeBtn.setText(mjobPrivacyVo.button);

        // 使用协议
        Pattern pt = Pattern.compile(ServiceProvider.getService(IProductFlavorConfig.class).getUseProtocol());
        Matcher mt = pt.matcher(ssb);
        if (mt.find()) {
            setProtocolClickableSpan(ssb, mt);
        }
        // 隐私保护政策
        Pattern ptp = Pattern.compile(ServiceProvider.getService(IProductFlavorConfig.class).getPrivateProtectProtocol());
        // The matcher runs over the builder itself, so its offsets index the same text the span is
        // set on.
        Matcher mtp = ptp.matcher(ssb);
        if (mtp.find()) {
            setPrivacyClickableSpan(ssb, mtp);
        }

        mContent.setText(ssb);
        mContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Reached only when all three fields were present. Stores the VO's code under
        // job_privacy_info_code in the job_privacy_key preferences.
        SpManager.getSP("job_privacy_key").setInt("job_privacy_info_code",mjobPrivacyVo.code);
    }

    private void setProtocolClickableSpan(SpannableStringBuilder ssb, Matcher mt) {
        // Offsets come from the last successful find. For example, a match over characters 10 to
        // 14 links exactly those characters.
        int start = mt.start();
        int end = mt.end();
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WmdaAgent.onViewClick(widget);
                ZCMTrace.trace(pageInfo(), "bjob_down_privacy_dialog_protocol_click");
                // A null context skips opening the browser, but the trace above still fires.
                if (null != mContext) {
                    OpenSystemBrowserUtils.openSystemBrowser(mContext, ServiceProvider.getService(IProductFlavorConfig.class).getUseProtocolPage());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Opaque red with an underline and no shadow, replacing the default link look.
                ds.setColor(0xffff0000);
                ds.setUnderlineText(true);
                ds.clearShadowLayer();
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }


    private void setPrivacyClickableSpan(SpannableStringBuilder ssb, Matcher mtp) {
        // Same pattern as the protocol link, but it traces the privacy click and opens
        // getPrivateProtectPage.
        int start = mtp.start();
        int end = mtp.end();
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WmdaAgent.onViewClick(widget);
                ZCMTrace.trace(pageInfo(), "bjob_down_privacy_dialog_privacy_click");
                if (null != mContext) {
                    OpenSystemBrowserUtils.openSystemBrowser(mContext, ServiceProvider.getService(IProductFlavorConfig.class).getPrivateProtectPage());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xffff0000);
                ds.setUnderlineText(true);
                ds.clearShadowLayer();
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }


    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.tv_dialog_agree_btn) {
            ZCMTrace.trace(pageInfo(), "bjob_down_privacy_dialog_accept_click");
            dismiss();
        } else if (v.getId() == R.id.tv_dialog_disagree_btn) {
            // Dismisses first, then opens UpdatePrivacyDialog with the same context. Logout
            // happens only if the user disagrees there too.
            dismiss();
            new UpdatePrivacyDialog(mContext).show();
        }
    }

    @Override
    public void onBackPressed() {
        //  不允许返回
    }
}
