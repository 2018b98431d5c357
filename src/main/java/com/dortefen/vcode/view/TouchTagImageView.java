package com.dortefen.vcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The tap puzzle's picture: each tap puts a numbered mark; the marks, in image pixels, are the
 * answer. A tap is also a click, after its mark is added.
 */
public class TouchTagImageView extends ImageView {

    private final List<PointF> tags = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TouchTagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void clearTags() {
        tags.clear();
        invalidate();
    }

    /**
     * "x,y|x,y..." in image pixels.
     */
    public String getSelectPX() {
        float scale = imageScale(this);
        StringBuilder str = new StringBuilder();
        for (PointF p : tags) {
            if (str.length() > 0) {
                str.append("|");
            }
            str.append((int) (p.x * scale)).append(",").append((int) (p.y * scale));
        }
        return str.toString();
    }

    static float imageScale(ImageView view) {
        Drawable d = view.getDrawable();
        if (d == null || view.getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return 1f;
        }
        // A 600 px drawable in a 300 px view gives 2. Without a drawable, layout or intrinsic
        // width it is 1, so points stay in view pixels.
        return d.getIntrinsicWidth() / (float) view.getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift adds a mark, so a drag marks its end point. Marks go only through
        // clearTags.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            tags.add(new PointF(event.getX(), event.getY()));
            invalidate();
            // The click comes after the mark, so click listeners already see it in getSelectPX.
            performClick();
        }
        // The press must be consumed for the lift to arrive.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 12 * getResources().getDisplayMetrics().density;
        paint.setTextSize(radius);
        for (int i = 0; i < tags.size(); i++) {
            PointF p = tags.get(i);
            paint.setColor(Color.parseColor("#1E88E5"));
            canvas.drawCircle(p.x, p.y, radius, paint);
            paint.setColor(Color.WHITE);
            // Numbered from 1 in tap order; radius / 3 lowers the baseline to roughly centre the
            // digit.
            canvas.drawText(String.valueOf(i + 1), p.x, p.y + radius / 3, paint);
        }
    }
}
