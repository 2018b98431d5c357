/*
 * Contract for detectors that consume touch events, report an ongoing scale and notify one gesture
 * listener.
 */
package com.dortefen.bangbang.uicomponents.imageview.gestures;

import android.view.MotionEvent;

/**
 * 手势处理检测接口
 */
public interface GestureDetector {

    public boolean onTouchEvent(MotionEvent ev);

    public boolean isScaling();

    public void setOnGestureListener(OnGestureListener listener);
}
