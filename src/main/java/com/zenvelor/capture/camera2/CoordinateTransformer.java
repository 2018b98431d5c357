package com.zenvelor.capture.camera2;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;

/**
 * Maps a rectangle in preview coordinates onto the sensor's active array, undoing the sensor's
 * rotation and, for the front camera, the mirror.
 */
public class CoordinateTransformer {
    private final Matrix previewToCamera = new Matrix();

    public CoordinateTransformer(CameraCharacteristics characteristics, RectF previewRect) {
        Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        Rect active = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        boolean mirror = facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
        int orientation = sensorOrientation == null ? 0 : sensorOrientation;

        Matrix cameraToPreview = new Matrix();
        // The flip comes before the rotation, so the front camera is mirrored along the sensor's
        // own x axis.
        cameraToPreview.setScale(mirror ? -1 : 1, 1);
        cameraToPreview.postRotate(orientation);
        // Without an active array size, the preview rectangle stands in for it, and only rotation
        // and mirror remain.
        RectF activeRect = active == null ? new RectF(previewRect) : new RectF(active);
        RectF turned = new RectF();
        // mapRect gives the bounding box after turning. At 90 degrees a 4000x3000 array becomes
        // 3000 wide and 4000 tall, possibly at negative coordinates; the fit below moves it back.
        cameraToPreview.mapRect(turned, activeRect);
        Matrix fit = new Matrix();
        // FILL scales each axis on its own, so an aspect mismatch stretches rather than crops.
        fit.setRectToRect(turned, previewRect, Matrix.ScaleToFit.FILL);
        cameraToPreview.postConcat(fit);
        // If the matrix can't be inverted (e.g. an empty preview rectangle), invert leaves
        // previewToCamera as the identity.
        cameraToPreview.invert(previewToCamera);
    }

    public RectF toCameraSpace(RectF source) {
        RectF result = new RectF();
        previewToCamera.mapRect(result, source);
        return result;
    }
}
