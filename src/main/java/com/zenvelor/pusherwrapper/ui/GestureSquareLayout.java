package com.zenvelor.pusherwrapper.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.zenvelor.pusherwrapper.PusherPresenter;

/**
 * Description: 推流预览的外框：按宽高比（高/宽）定高；单击对焦到点击处，双指缩放调整摄像头变焦
 */
public class GestureSquareLayout extends FrameLayout {
    /**
     * The focus area is a 200x200 px square around the tap, in view coordinates. It is not
     * clamped, so near an edge it reaches past the view.
     */
    private static final int FOCUS_HALF_SIZE = 100;
    private float ratio;
    private PusherPresenter presenter;
    private float zoomScale = 1f;
    private final GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;

    public GestureSquareLayout(Context context) {
        this(context, null);
    }

    public GestureSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (presenter != null) {
                    int x = (int) e.getX();
                    int y = (int) e.getY();
                    presenter.focus(new Rect(x - FOCUS_HALF_SIZE, y - FOCUS_HALF_SIZE,
                            x + FOCUS_HALF_SIZE, y + FOCUS_HALF_SIZE));
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (presenter != null) {
                    int maxZoom = presenter.getMaxZoom();
                    // Scale is kept within 1 to 1 + maxZoom and carries over from one pinch to the
                    // next. For example, with maxZoom 10 a scale of 3.4 gives zoom level 2.
                    zoomScale = Math.max(1f, Math.min(zoomScale * detector.getScaleFactor(), 1f + maxZoom));
                    presenter.zoom(Math.round(zoomScale - 1f));
                }
                return true;
            }
        });
    }

    /** Height over width; 0 keeps the measured height. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setPusherPreenter(PusherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, width 1080 and ratio 1.7778 give an exact height of 1920.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scale is fed first. Taps are checked only when no pinch is in progress, so two fingers
        // never trigger focus.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            tapDetector.onTouchEvent(event);
        }
        // Claims every touch so the rest of the gesture keeps arriving.
        return true;
    }
}
