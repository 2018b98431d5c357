/*
 * Shows a dialog when the user declines the privacy terms and offers an agree or a disagree
 * choice. onCreate inflates the layout, turns the HTML paragraph into editable styled text, finds
 * the two bracketed titles by regex and attaches a red, underlined ClickableSpan to each, which
 * forwards taps to the UserProtocolClickListener. Agreeing dismisses the dialog, calls onAccept
 * and stores false under "key_privacy_dialog_is_show". Disagreeing dismisses the dialog, calls
 * finishPage and kills the process. The back key is ignored, so the user has to pick one of the
 * two buttons.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
* 隐私弹框，不同意时展示
*/
public class UserPrivacyDisagreeDialog extends RxDialog implements View.OnClickListener {

    /**
     * HTML source of the message. The two bracketed titles inside it must match the regex literals
     * in onCreate character for character, or find() fails and that title stays plain text.
     */
    private static final String content="<p>您需要同意<i><b>《58同城直聘使用协议》</b></i>和<i><b>《58同城直聘个人信息保护政策》</b></i>后才能使用58同城直聘APP。如您不同意，很遗憾我们将无法为您提供58同城直聘APP的服务。</p>";
    private IMTextView mTitle;
    private IMTextView mContent;
    private IMTextView mAgreeBtn;
    private IMTextView mDisAgreeBtn;
    /**
     * May be null, so every callback checks it before use.
     */
    private UserProtocolClickListener mListener;


    public UserPrivacyDisagreeDialog(Context context, int themeResId,UserProtocolClickListener listener) {
        super(context, themeResId);
        mListener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_framework_dialog_disagree_privacy);
        mTitle = findViewById(R.id.tv_dialog_title);
        mContent = findViewById(R.id.tv_dialog_content);
        mAgreeBtn =  findViewById(R.id.tv_dialog_agree_btn);
        mDisAgreeBtn = findViewById(R.id.tv_dialog_disagree_btn);
        mAgreeBtn.setOnClickListener(this);
        mDisAgreeBtn.setOnClickListener(this);
        // Html.fromHtml removes the tags and applies italic and bold spans. Wrapping the result in
        // a SpannableStringBuilder makes it mutable so clickable spans can be added. Match offsets
        // found below refer to this rendered text, not to the HTML source.
        SpannableStringBuilder spannable =
                new SpannableStringBuilder(Html.fromHtml(content));

        // find() is called once, so only the first occurrence of the title becomes clickable.
        Matcher matcher = Pattern.compile("《58同城直聘使用协议》").matcher(spannable);
        if (matcher.find()) {
            setProtocolClickableSpan(spannable,matcher);
        }
        // The same variable is reused for a new matcher over the same text, so the two titles are
        // searched independently.
        matcher = Pattern.compile("《58同城直聘个人信息保护政策》").matcher(spannable);
        if (matcher.find()) {
            setPrivacyClickableSpan(spannable,matcher);
        }
        mContent.setText(spannable);
        // Without LinkMovementMethod the spans would still draw red and underlined, but taps would
        // never reach their onClick.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Marks the characters of the match as a tappable link that calls onUseProtocolClick.
     * SPAN_EXCLUSIVE_INCLUSIVE would also extend the span over text later inserted at its end.
     */
    private void setProtocolClickableSpan(SpannableStringBuilder spannable,Matcher matcher) {
        int start = matcher.start();
        int end = matcher.end();
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(mListener!=null){
                    mListener.onUseProtocolClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link colour. The underline and the removed shadow give the
                // title its link look.
                ds.setColor(Color.RED);
                ds.setUnderlineText(true);
                ds.clearShadowLayer();    //去掉阴影
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Works the same way as setProtocolClickableSpan, but the tap calls onPrivacyClick.
     */
    private void setPrivacyClickableSpan(SpannableStringBuilder spannable,Matcher matcher) {
        int start = matcher.start();
        int end = matcher.end();
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(mListener!=null){
                    mListener.onPrivacyClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);
                ds.setUnderlineText(true);
                ds.clearShadowLayer();    //去掉阴影
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    @Override
    public void onClick(View view) {
        // Chooses the branch by view id, because both buttons share this listener.
        if(view.getId() == R.id.tv_dialog_agree_btn){
            // The dialog is dismissed before the listener runs, and the preference is written
            // after it.
            dismiss();
            if(mListener!=null){
                mListener.onAccept();
            }
            // Writes false under this key in the preferences from SpManager.getSP().
            SpManager.getSP().setBoolean("key_privacy_dialog_is_show",false);
        }else if(view.getId() == R.id.tv_dialog_disagree_btn){
            dismiss();
            finishPage();
            // Kills this app's own process right after finishPage, so nothing after this line
            // runs.
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * The empty body stops the back key from closing the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Callbacks for the two title links and for the agree button.
     */
    public interface UserProtocolClickListener{
        void onUseProtocolClick();
        void onPrivacyClick();
        void onAccept();
    }
}
