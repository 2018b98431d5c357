package com.dortefen.bangjob.common.im.helper;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * A text colour that may also underline its part.
 */
public class ImForegroundColorSpan extends ForegroundColorSpan {

    private final boolean underline;

    public ImForegroundColorSpan(int color, boolean underline) {
        super(color);
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(underline);
    }
}
