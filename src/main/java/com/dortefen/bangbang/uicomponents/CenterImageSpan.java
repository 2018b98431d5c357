/*
 * Draws the span's drawable vertically centred in the line box rather than on the baseline, and
 * falls back to ImageSpan's normal drawing if any step throws.
 */
package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterImageSpan extends ImageSpan {

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
            float x, int top, int y, int bottom, Paint paint) {
        try {
            Drawable b = getDrawable();

            canvas.save();

            int transY = bottom - top - b.getBounds().bottom;

            // Centres the drawable's bounds height within top..bottom: with top 0, bottom 60 and a
            // bounds bottom of 40, transY is (60 - 0 - 40) / 2 + 0 = 10.
            transY = (transY) / 2 + top;
            canvas.translate(x, transY);

            b.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }

    public CenterImageSpan(Drawable d) {
        super(d);
    }

    public CenterImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

}
