/*
 * ClickableSpan that passes clicks to an OnLinkClickListener and draws its text in opaque RGB
 * 255,112,79 with no underline.
 */
package com.dortefen.bangjob.job.widgets;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ResumeClickSpan extends ClickableSpan {

    private OnLinkClickListener listener;

    public ResumeClickSpan(OnLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // The listener is called without a null check, so it must be non-null.
        listener.onLinkClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.argb(255, 255, 112, 79));
        ds.setUnderlineText(false);
    }

    public interface OnLinkClickListener {
        void onLinkClick(View view);
    }
}
