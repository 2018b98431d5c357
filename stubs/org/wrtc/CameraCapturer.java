package org.wrtc;

/**
 * Stand-in for org.wrtc's CameraCapturer (a WebRTC build that no registry serves): the camera, a
 * device this tree does not have, so no frame is ever captured. Called members only.
 */
public class CameraCapturer {
    private VideoCapturer.CapturerObserver capturerObserver;

    /** Sees each captured camera texture before it is handed on. */
    public interface ICapturerFrame {
        void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix, int rotation, long timestampNs);
    }

    private final SurfaceTextureHelper surfaceHelper = new SurfaceTextureHelper();
    private ICapturerFrame capturerFrame;

    public SurfaceTextureHelper getSurfaceHelper() {
        return surfaceHelper;
    }

    /** Who sees the camera's textures first. */
    public void setmICapturerFrame(ICapturerFrame capturerFrame) {
        this.capturerFrame = capturerFrame;
    }

    public VideoCapturer.CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }
}
