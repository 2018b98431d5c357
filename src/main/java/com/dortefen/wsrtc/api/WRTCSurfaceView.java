/*
 * A renderer view that intercepts mirror and render-mode requests and passes them, tagged as local
 * or remote, to a registered listener instead of applying them. The listener can apply changes
 * through setMirror2 and setScalingType2, which reach the parent renderer directly.
 */
package com.dortefen.wsrtc.api;

import android.content.Context;
import android.util.AttributeSet;

import org.wrtc.RendererCommon;
import org.wrtc.SurfaceViewRenderer;

public class WRTCSurfaceView extends SurfaceViewRenderer {

    private boolean isLocal;
    private SurfaceViewOperateListener mSurfaceViewOperateListener;

    public WRTCSurfaceView(Context context) {
        super(context);
    }

    public WRTCSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does not mirror this view; without a listener the call has no effect.
     */
    @Override
    public void setMirror(boolean mirror) {
        if (mSurfaceViewOperateListener != null) {
            mSurfaceViewOperateListener.onMirror(isLocal, mirror);
        }
    }

    public void setMirror2(boolean mirror) {
        super.setMirror(mirror);
    }

    public void setScalingType2(RendererCommon.ScalingType fit) {
        super.setScalingType(fit);
    }

    public enum RENDERMODE {
        FIT, // 保持窗口比例,可能有黑边.
        FILL // 此模式使视频填充窗口，可能会被剪裁. Scale to fill the Window
    }

    public void setRenderMode(RENDERMODE mode) {
        if (mSurfaceViewOperateListener != null) {
            mSurfaceViewOperateListener.onRenderMode(isLocal, mode);
        }
    }

    /**
     * isLocal stays false until this is called, and the flag is passed along with every forwarded
     * request.
     */
    public void setSurfaceViewOperateListener(boolean isLocal, SurfaceViewOperateListener listener) {
        this.isLocal = isLocal;
        mSurfaceViewOperateListener = listener;
    }

    public interface SurfaceViewOperateListener {
        void onMirror(boolean isLocal, boolean mirror);

        /**
         * 渲染方式
         *
         * @param isLocal
         * @param mode
         */
        void onRenderMode(boolean isLocal, RENDERMODE mode);
    }
}
