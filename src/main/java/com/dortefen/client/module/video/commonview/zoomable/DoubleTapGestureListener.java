package com.dortefen.client.module.video.commonview.zoomable;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A double tap zooms the picture in to twice its size about the tap, or back out when zoomed.
 */
public class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public static final float DOUBLE_TAP_SCALE = 2f;
    private final ZoomableDraweeView view;

    public DoubleTapGestureListener(ZoomableDraweeView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Any zoom above 1x, including a pinch to 3x, goes back to 1x; at 1x a double tap goes to
        // 2x about the tap.
        if (view.getScale() > 1f) {
            view.zoomTo(1f, e.getX(), e.getY());
        } else {
            view.zoomTo(DOUBLE_TAP_SCALE, e.getX(), e.getY());
        }
        return true;
    }
}
