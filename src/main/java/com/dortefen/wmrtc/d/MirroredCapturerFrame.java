/*
 * Sits between a camera capturer and that capturer's observer. When mirroring is on, it multiplies
 * each texture frame's transform matrix by a flip matrix before passing the frame on. Mirroring
 * stays off until setMirrored(true) is called.
 */
package com.dortefen.wmrtc.d;

import org.wrtc.CameraCapturer;
import org.wrtc.RendererCommon;

/**
 * 切换摄像头后，支持是否要镜像
 */
public class MirroredCapturerFrame implements CameraCapturer.ICapturerFrame {
    private CameraCapturer capturer;
    private boolean mirrored;

    public MirroredCapturerFrame(CameraCapturer capturer) {
        this.capturer = capturer;
    }

    @Override
    public void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix, int rotation, long timestampNs) {
        float[] resultTransformMatrix = transformMatrix;
        // For rotation 90 or 270 (270 % 180 = 90) the texture axes are turned relative to the
        // screen, so a vertical flip in texture space shows as a left-right mirror. For 0 or 180 a
        // horizontal flip gives the mirror.
        if (mirrored) {
            if (rotation % 180 != 0) {
                resultTransformMatrix = RendererCommon.multiplyMatrices(transformMatrix, RendererCommon.verticalFlipMatrix());
            } else {
                resultTransformMatrix = RendererCommon.multiplyMatrices(transformMatrix, RendererCommon.horizontalFlipMatrix());
            }
        }
        // The frame, flipped or not, goes on to the observer of the capturer given at construction.
        capturer.getCapturerObserver().onTextureFrameCaptured(width, height, oesTextureId, resultTransformMatrix, rotation, timestampNs);
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }
}
