/*
 * Hosts a SurfaceView that fills the frame, then lays it out at a fixed 4:3 portrait ratio of the
 * frame's width, centred vertically. Callers draw a preview onto the surface they get from
 * getSurfaceView.
 */
package com.dortefen.xxzl.face.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * 相机预览视图
 */

public class CameraView extends FrameLayout {

    public SurfaceView surfaceView;

    public CameraView(Context context) {
        super(context);
        initView(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each constructor calls this once, so the surface is the only child this class adds.
     */
    public final void initView(Context context) {
        //添加预览视图
        surfaceView = new SurfaceView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(surfaceView, params);
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int videoWidth = 640;
        int videoHeight = 480;
        // Multiplying before dividing keeps integer precision: a width of 1080 gives 1080*640/480
        // = 1440.
        int surfaceViewHeight = getMeasuredWidth() * videoWidth / videoHeight;
        // With a height of 1920 the offset is (1920-1440)/2 = 240, so the surface spans 240 to
        // 1680; a frame shorter than the surface gives a negative offset and the surface overflows
        // both edges equally.
        int offsetTop = (getHeight() - surfaceViewHeight) / 2;
        surfaceView.layout(0, offsetTop, getMeasuredWidth(), getHeight() - offsetTop);
    }
}
