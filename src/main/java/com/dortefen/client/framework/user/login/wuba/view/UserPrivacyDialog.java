/*
 * Presents the privacy agreement as HTML text in which the two bracketed agreement titles become
 * red, underlined, tappable spans, along with agree and disagree buttons. The text is rendered
 * first, and the titles are then found in that rendered text to place the spans. Each span tap and
 * button tap is passed to the listener. Agreeing dismisses the dialog, calls onAccept and writes
 * false under a saved preference key; disagreeing only dismisses it and calls onDeny. The back key
 * does nothing.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserPrivacyDialog extends RxDialog implements View.OnClickListener {
    private UserProtocolClickListener mListener;
    private IMTextView mTitle;
    private IMTextView mContent;
    private IMTextView mAgreeBtn;
    private IMTextView mDisAgreeBtn;

    /**
     * The two bracketed titles are matched literally in onCreate, so editing their wording here
     * means editing those patterns too, or the links quietly disappear.
     */
    private static final String content = "<p>亲爱的用户，欢迎来到示例应用！</p><p>为保障您的权益，请您务必仔细阅读" +
            "<i><b>《隐私协议》</b></i>与<i><b>《个人信息保护政策》</b></i>，理解并同意接受全部条款后再开始使用我们的产品和服务。</p>" +
            "<p>【特别提示】在本APP使用过程中，为实现部分功能及服务所必需，我们会根据您的授权，收集和使用必要的个人信息。您可以对您的个人信息进行" +
            "查询、更正、删除以及注销账号，我们也会提供专门的个人信息保护联系方式。未经您同意，我们不会将您的个人信息共享给第三方或用于您未授权的其他用途。</p>" +
            "示例应用将一如既往坚守使命，做人人信赖的招聘服务平台，让生活更简单美好！";

    public UserPrivacyDialog(Context context, int themeId, UserProtocolClickListener mListener) {
        super(context, themeId);
        this.mListener = mListener;
    }

    /** With cancelable false, neither back nor an outside touch closes it. */
    public UserPrivacyDialog(Context context, int themeId, boolean cancelable, UserProtocolClickListener mListener) {
        this(context, themeId, mListener);
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_framework_dialog_privacy);

        mTitle = findViewById(R.id.tv_dialog_title);
        mContent = findViewById(R.id.tv_dialog_content);
        mAgreeBtn = findViewById(R.id.tv_dialog_agree_btn);
        mDisAgreeBtn = findViewById(R.id.tv_dialog_disagree_btn);
        mAgreeBtn.setOnClickListener(this);
        mDisAgreeBtn.setOnClickListener(this);

        // Converted before matching so the matcher offsets are positions in the rendered text,
        // which is what setSpan needs; offsets taken from the raw HTML would be shifted by the
        // tags.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(Html.fromHtml(content));

        Pattern useProtocolPattern = Pattern.compile("《隐私协议》");
        Matcher useProtocolMatcher = useProtocolPattern.matcher(spannableString);
        // Only the first occurrence becomes clickable, and if the title is missing no span is
        // added and nothing fails.
        if (useProtocolMatcher.find()) {
            setProtocolClickableSpan(spannableString, useProtocolMatcher);
        }

        Pattern privacyPattern = Pattern.compile("《个人信息保护政策》");
        Matcher privacyMatcher = privacyPattern.matcher(spannableString);
        if (privacyMatcher.find()) {
            setPrivacyClickableSpan(spannableString, privacyMatcher);
        }

        mContent.setText(spannableString);
        mContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void setProtocolClickableSpan(SpannableStringBuilder spannableString, Matcher protocolMatcher) {
        // The span covers exactly the matched title: a match starting at offset 40 of the
        // six-character title ends at 46.
        int start = protocolMatcher.start();
        int end = protocolMatcher.end();
        // The text is not edited after this, so the inclusive end flag has no practical effect
        // here.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mListener != null) {
                    mListener.onUseProtocolClick();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Red with an underline and no shadow marks the title as a link; without this
                // override the default link colour would be used.
                ds.setColor(Color.RED);
                ds.setUnderlineText(true);
                ds.clearShadowLayer();
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    private void setPrivacyClickableSpan(SpannableStringBuilder spannableString, Matcher privacyMatcher) {

        // Same offsets as the agreement title; for the ten-character policy title, a match at
        // offset 60 gives end 70.
        int start = privacyMatcher.start();
        int end = privacyMatcher.end();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping the policy title only notifies the listener; the dialog stays open.
                if (mListener != null) {
                    mListener.onPrivacyClick();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.RED);
                ds.setUnderlineText(true);
                ds.clearShadowLayer();
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss first, but only agreeing writes the preference flag; disagreeing
        // leaves it unchanged.
        if (v.getId() == R.id.tv_dialog_agree_btn) {
            this.dismiss();
            if (mListener != null) {
                mListener.onAccept();
            }
            SpManager.getSP().setBoolean("key_privacy_dialog_is_show", false);
        } else if (v.getId() == R.id.tv_dialog_disagree_btn) {
            this.dismiss();
            if (mListener != null) {
                mListener.onDeny();
            }
        }
    }

    /**
     * Receives the two title taps and the two button choices.
     */
    public interface UserProtocolClickListener {
        void onUseProtocolClick();

        void onPrivacyClick();

        void onAccept();

        void onDeny();

        /**
         * The link to the list of third-party SDKs; screens that show none keep this empty.
         */
        default void onSdkListClick() {
        }
    }
}
