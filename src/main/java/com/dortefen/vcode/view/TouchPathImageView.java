package com.dortefen.vcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The path puzzle's picture: the finger's path is drawn over the image; its points, in image
 * pixels, are the answer.
 */
public class TouchPathImageView extends ImageView {

    private final List<PointF> track = new ArrayList<>();
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TouchPathImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#1E88E5"));
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void clearTrack() {
        track.clear();
        path.reset();
        invalidate();
    }

    /**
     * "x,y|x,y..." in image pixels.
     */
    public String getTrack() {
        // One ratio, taken from the widths, scales both x and y.
        float scale = TouchTagImageView.imageScale(this);
        StringBuilder str = new StringBuilder();
        for (PointF p : track) {
            if (str.length() > 0) {
                str.append("|");
            }
            // Truncates: view point (10.7, 5) at scale 2 gives "21,10".
            str.append((int) (p.x * scale)).append(",").append((int) (p.y * scale));
        }
        return str.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new press starts a fresh path; earlier strokes are discarded.
            clearTrack();
            path.moveTo(event.getX(), event.getY());
        } else {
            // Every later event, cancels included, extends the path and adds a point.
            path.lineTo(event.getX(), event.getY());
        }
        track.add(new PointF(event.getX(), event.getY()));
        invalidate();
        // Always consumed, so every event of the gesture reaches this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
