/*
 * Bottom sheet asking the user to accept two agreements before buying. The fixed sentence's two
 * bracketed titles become tappable links that open a web page. Agree runs the callback and then
 * dismisses, while disagree only dismisses. The constructor sets the content and builds the spans
 * at once. onCreate then stretches the window to fill the screen.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JobGanjiBuyProBottomDialog extends RxBottomSheetDialog implements View.OnClickListener {

    private Context mContext;//上下文
    private TextView tvContent;

    private TextView tvDisagree;

    private TextView tvAgree;

    private final PageInfo pageInfo;
    private OnAgreeClick mOnAgreeClick;

    public JobGanjiBuyProBottomDialog(Context mContext,OnAgreeClick agreeClick) {
        super(mContext,R.style.Theme_Design_Light_BottomSheetDialog);
        this.mOnAgreeClick = agreeClick;
        this.mContext = mContext;

        // The content must be set before initView, which looks up views inside it.
        createView();
        pageInfo = PageInfo.get(mContext);
        initView();
    }

    private void createView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bug_pro_bottom, null);

        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done after super.onCreate so the window is set up. Both dimensions match the parent.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initView() {
        tvContent = findViewById(R.id.tv_content);
        tvAgree = findViewById(R.id.tv_agree);
        tvDisagree = findViewById(R.id.tv_disagree);

        tvAgree.setOnClickListener(this);
        tvDisagree.setOnClickListener(this);


        String dialogstr = "购买畅聊权益产品需要阅读并同意以下协议《推广服务协议》和《产品说明》";

        SpannableStringBuilder dialogSpannableBuilder = new SpannableStringBuilder(dialogstr);

        Pattern dialogPattern = Pattern.compile("《推广服务协议》");
        Matcher dialogMatcher = dialogPattern.matcher(dialogSpannableBuilder);
        // find() marks only the first occurrence of each title. A title missing from the sentence
        // simply stays plain text.
        if (dialogMatcher.find()) {
            setPrivacyClickableSpan(dialogSpannableBuilder, dialogMatcher, "https://help.example/question/detail?contentId=314268");
        }


        Pattern patternProduct = Pattern.compile("《产品说明》");
        Matcher matcherProduct = patternProduct.matcher(dialogSpannableBuilder);
        if (matcherProduct.find()) {
            setPrivacyClickableSpan(dialogSpannableBuilder, matcherProduct, "https://help.example/question/detail?contentId=314453");
        }


        tvContent.setText(dialogSpannableBuilder);
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * The span covers the matched title including its brackets. In the fixed sentence, the first
     * title spans indices 19 to 27 and the second spans 28 to 34.
     */
    private void setPrivacyClickableSpan(SpannableStringBuilder dialogSpannableBuilder, Matcher productMatcher, String jumpUrl) {
        int start = productMatcher.start();
        int end = productMatcher.end();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WmdaAgent.onViewClick(widget);
                ZCMTrace.trace(pageInfo(), "buy_super_chat_guide_protocol_botton_clicked");
                CommonWebViewActivity.startActivity(mContext, jumpUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the default link color and underline are replaced by
                // this fixed color with no underline.
                ds.setColor(Color.parseColor("#FFFF704F"));
                ds.clearShadowLayer();
            }
        };
        // EXCLUSIVE_INCLUSIVE would extend the span over text inserted at its end, but the builder
        // is not edited after this.
        dialogSpannableBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * The context is not checked here; a new dialog is built on each call.
     */
    public static void show(Context context, OnAgreeClick agreeClick) {
        JobGanjiBuyProBottomDialog dialog = new JobGanjiBuyProBottomDialog(context, agreeClick);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        WmdaAgent.onViewClick(view);
        int i = view.getId();
        // Agree runs the callback before dismissing. With a null callback the sheet just closes.
        if (i == R.id.tv_agree) {
            //同意
            if (mOnAgreeClick != null) {
                mOnAgreeClick.agreeClick();
            }
            dismiss();
        } else if (i == R.id.tv_disagree) {
            //不同意
            dismiss();
        }
    }

    public interface OnAgreeClick {
        void agreeClick();
    }
}
