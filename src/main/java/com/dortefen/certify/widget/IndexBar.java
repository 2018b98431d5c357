package com.dortefen.certify.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter bar beside a sorted list: touching or sliding over it gives the listener the touched
 * position (0..1) and the letter's index.
 */
public class IndexBar extends View {

    /**
     * 27 cells: A to Z and "#".
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ProgressListener listener;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setScrollerListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The height is split into 27 equal cells, with each baseline at 0.8 of its cell. At 540
        // px high: cell 20, text at most 16, "A" on y 16.
        float cell = getHeight() / (float) LETTERS.length;
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Y is clamped to 0..1. Math.max(1, ...) avoids a division by zero before layout.
            float value = Math.max(0f, Math.min(1f, event.getY() / Math.max(1, getHeight())));
            // The bottom edge gives value 1, which would be index 27; it is clamped to 26 ("#").
            // Value 0.5 gives 13 ("N").
            int section = Math.min(LETTERS.length - 1, (int) (value * LETTERS.length));
            if (listener != null) {
                listener.onValueChanged(value, section);
            }
            // Down and move are consumed so the moves keep coming; up and cancel are not reported.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
