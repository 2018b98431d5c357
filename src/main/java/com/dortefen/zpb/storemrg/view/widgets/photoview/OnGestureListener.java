/*
 * Callback for gesture results: drag deltas, fling start point and velocities, and scale factor
 * about a focus point.
 */
package com.dortefen.zpb.storemrg.view.widgets.photoview;

public interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
