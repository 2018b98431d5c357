package com.dortefen.certify.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The round record button: its image on a white disc, with a soft shadow ring while it can be
 * pressed.
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawShadow = true;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        discPaint.setColor(Color.WHITE);
        // Alpha 0x33 is about 20% black.
        shadowPaint.setColor(0x33000000);
    }

    public void setDrawShadow(boolean drawShadow) {
        this.drawShadow = drawShadow;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The circle fits the shorter side. A 100x80 view gives radius 40, and with the shadow the
        // disc shrinks to 36.8 so an 3.2 px ring shows.
        float radius = Math.min(cx, cy);
        if (drawShadow) {
            canvas.drawCircle(cx, cy, radius, shadowPaint);
            radius *= 0.92f;
        }
        canvas.drawCircle(cx, cy, radius, discPaint);
        // Drawn last, so the image lies on top of the disc.
        super.onDraw(canvas);
    }
}
