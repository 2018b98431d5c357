package com.zenvelor.core.recorder;

import android.hardware.Camera;

/**
 * What the video recorder tells a recording muxer about the camera before it starts.
 */
public interface IRecorderMuxerApi {
    /**
     * Called before recording starts; cameraOrientation and frontFacing describe the camera handed
     * over with it.
     */
    void setCamera(Camera camera, int cameraOrientation, boolean frontFacing);

    void setPreviewSize(int width, int height);
}
