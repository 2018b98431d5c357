package com.dortefen.client.module.video.commonview.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco picture that a pinch zooms (1x to MAX_SCALE) about the fingers; taps go to the tap
 * listener (e.g. a double tap to zoom in and out).
 */
public class ZoomableDraweeView extends SimpleDraweeView {
    public static final float MAX_SCALE = 3f;
    private float scale = 1f;
    private float pivotX;
    private float pivotY;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Null until setTapListener, so only pinches are handled before then.
     */
    private GestureDetector tapDetector;
    /**
     * Kept so that a setting made before setTapListener applies to the detector it creates.
     */
    private boolean longpressEnabled = true;

    public ZoomableDraweeView(Context context) {
        this(context, null);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous event, so it is multiplied onto the
                // current scale. For example, 1.5 × 1.2 gives 1.8.
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setIsLongpressEnabled(boolean enabled) {
        longpressEnabled = enabled;
        if (tapDetector != null) {
            tapDetector.setIsLongpressEnabled(enabled);
        }
    }

    public void setTapListener(GestureDetector.SimpleOnGestureListener listener) {
        tapDetector = new GestureDetector(getContext(), listener);
        // Double-tap callbacks need their own registration besides the constructor's listener.
        tapDetector.setOnDoubleTapListener(listener);
        tapDetector.setIsLongpressEnabled(longpressEnabled);
    }

    public float getScale() {
        return scale;
    }

    /** Zooms to scale (kept within 1..MAX_SCALE) about the point (x, y). */
    public void zoomTo(float scale, float x, float y) {
        this.scale = Math.max(1f, Math.min(scale, MAX_SCALE));
        pivotX = x;
        pivotY = y;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        if (tapDetector != null) {
            handled |= tapDetector.onTouchEvent(event);
        }
        // Falls back to the default view handling when neither detector consumed the event.
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The scale applies to this draw only; the canvas is restored to its saved state
        // afterwards.
        int save = canvas.save();
        canvas.scale(scale, scale, pivotX, pivotY);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
