package org.wrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for org.wrtc's SurfaceViewRenderer (a WebRTC build that no registry serves): a plain
 * SurfaceView that keeps its settings and draws no video. Called members only.
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoRenderer.Callbacks {
    private boolean mirror;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    private RendererCommon.RendererEvents events;
    private boolean initialized;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        events = rendererEvents;
        initialized = true;
    }

    public boolean isInit() {
        return initialized;
    }

    public void release() {
        events = null;
        initialized = false;
    }

    public void releaseRenderer() {
        release();
    }

    @Override
    public void renderFrame(VideoRenderer.I420Frame frame) {
        VideoRenderer.renderFrameDone(frame);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }
}
