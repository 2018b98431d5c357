package org.wrtc;

/**
 * Stand-in for the renderer types of org.wrtc (a WebRTC build that no registry serves): how a
 * video frame is scaled into its view, and the events a renderer reports. Called members only.
 */
public class RendererCommon {

    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
