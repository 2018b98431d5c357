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
        void onFirstFrameRendered(SurfaceViewRenderer renderer);

        void onFrameResolutionChanged(SurfaceViewRenderer renderer, int videoWidth, int videoHeight, int rotation);
    }

    /** Multiplies two 4x4 column-major texture matrices (a then b). */
    public static float[] multiplyMatrices(float[] a, float[] b) {
        float[] result = new float[16];
        android.opengl.Matrix.multiplyMM(result, 0, a, 0, b, 0);
        return result;
    }

    /** The texture matrix that flips a frame top to bottom. */
    public static float[] verticalFlipMatrix() {
        return new float[] {1, 0, 0, 0, 0, -1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1};
    }

    /** The texture matrix that flips a frame left to right. */
    public static float[] horizontalFlipMatrix() {
        return new float[] {-1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1};
    }
}
