/*
 * Relays renderer events to the session: first-frame events are posted to the main handler, while
 * size changes go straight to the WRTC callback on the renderer's calling thread.
 */
package com.dortefen.wrtc;

import org.wrtc.RendererCommon;
import org.wrtc.SurfaceViewRenderer;

final class VideoRendererEvents implements RendererCommon.RendererEvents {
    final WRTCSession session;

    VideoRendererEvents(WRTCSession session) {
        this.session = session;
    }

    @Override
    public final void onFirstFrameRendered(SurfaceViewRenderer surfaceViewRenderer) {
        this.session.mainHandler.post(new FirstFrameRenderedTask(this));
    }

    @Override
    public final void onFrameResolutionChanged(SurfaceViewRenderer surfaceViewRenderer, int videoWidth, int videoHeight, int rotation) {
        if (this.session.mWRTCCallback != null) {
            // At 90 or 270 degrees, width and height are swapped, so a 640x480 frame rotated 90
            // degrees is reported as 480 wide and 640 high.
            if (rotation == 90 || rotation == 270) {
                this.session.mWRTCCallback.didChangeVideoSize(surfaceViewRenderer, videoHeight, videoWidth);
            } else {
                this.session.mWRTCCallback.didChangeVideoSize(surfaceViewRenderer, videoWidth, videoHeight);
            }
        }
    }
}
