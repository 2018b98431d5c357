/*
 * Builds a check box whose label holds a tappable agreement title. initView sets up the link span
 * and installs LinkTouchListener. That listener sends taps on the span to showAgreement, and all
 * other touches fall through to normal check box toggling. showAgreement opens the agreement page
 * in a WebView inside a CertifyDialog.
 */
package com.dortefen.certify.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortefen.certify.R;
import com.dortefen.certify.helper.WebUtils;

/**
 * 用户协议
 */
public class AgreementCheckBox extends CheckBox {
    public AgreementCheckBox(Context context) {
        super(context);
        initView();
    }

    public AgreementCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AgreementCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public AgreementCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Every constructor ends here, so each instance gets the same button drawable, label, link
     * color and touch handling however it is created.
     */
    private void initView() {
        setLinkTextColor(Color.parseColor("#ff552e"));
        setButtonDrawable(R.drawable.certify_rd);

        SpannableStringBuilder agreement = new SpannableStringBuilder("我同意《示例集团认证服务协议》");
        // The span starts at index 3, just past the three leading characters, and runs to the end,
        // so only the bracketed title is tappable.
        agreement.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Paints the span in the color given to setLinkTextColor above and drops the
                // default link underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                showAgreement();
            }
        }, 3, agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(agreement);
        // The span's clicks are dispatched by this listener rather than by a movement method.
        setOnTouchListener(new LinkTouchListener());
    }

    private void showAgreement() {
        WebView agreementView = new WebView(getContext());
        // The current time in the query string makes each request URL distinct, so a copy cached
        // under an earlier URL is not reused.
        agreementView.loadUrl("https://cdn.example/certify/agreement.html?n=" + System.currentTimeMillis());
        // The WebView takes the full width and a fixed height of 300 dp converted to pixels.
        agreementView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) WebUtils.dpToPx(300, getContext())));
        new CertifyDialog.Builder(getContext(), R.style.Certify_ThemeOverlay_AppCompat)
                .setTitle("示例集团认证服务协议")
                .setView(agreementView)
                .setPositiveButton("确定", null)
                .show();
    }

    public class LinkTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Turns the touch point into a character offset within the label and looks for a
            // clickable span at that offset.
            TextView widget = (TextView) v;
            CharSequence text = widget.getText();
            Spannable buffer = Spannable.Factory.getInstance().newSpannable(text);

            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Total padding includes the check box button and padding, so subtracting it gives
                // coordinates inside the text layout; adding the scroll offsets then covers
                // scrolled text.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                // Both DOWN and UP over the link return true, so the check box does not toggle.
                // The click itself fires only on UP, once per tap.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    }
                    return true;
                }
            }

            // Touches elsewhere, and moves or cancels, return false so the check box handles them
            // as usual.
            return false;
        }
    }
}
