/*
 * Callbacks that receive drag offsets, a fling's start point and velocities, and scale factors
 * about a focus point.
 */
package com.dortefen.bangbang.uicomponents.imageview.gestures;

/**
 * 手势处理监听接口
 */
public interface OnGestureListener {
    public void onDrag(float dx, float dy);

    public void onFling(float startX, float startY, float velocityX,
            float velocityY);

    public void onScale(float scaleFactor, float focusX, float focusY);
}
