package org.wrtc;

/**
 * Stand-in for org.wrtc's VideoCapturer (a WebRTC build that no registry serves): where a capturer
 * hands its frames. Called members only.
 */
public interface VideoCapturer {
    interface CapturerObserver {
        void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix, int rotation, long timestampNs);

        void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timestampNs);
    }
}
