/*
 * Landmark detection: detectData takes a frame with its size and timestamp, and results reach a
 * callback as point arrays.
 */
package com.zenvelor.core;

public interface IFaceLandmarkEngine {

    void detectData(byte[] data, int w, int h, long timestamp);

    boolean shouldReadInputGraphic();

    void iterateFaceResult(FaceResultCallback callback);

    interface FaceResultCallback {
        void requestFaceInfo(float[] keyPoints, float[] leftEyeInfo, float[] rightEyeInfo, float[] leftEyeLimit);
    }

}
