package com.dortefen.xxzl.fingerprint.utils;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import org.json.JSONObject;

public class CameraUtil {

    /**
     * The largest photo size of each camera, e.g. {"0":"4000x3000","1":"3264x2448"}; "" without
     * cameras.
     */
    public static String getMaxSize(Context context) {
        try {
            // A missing service or camera access error lands in the catch and gives "".
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            JSONObject sizes = new JSONObject();
            for (String id : manager.getCameraIdList()) {
                StreamConfigurationMap map = manager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // Cameras without a stream map or JPEG sizes are left out.
                Size[] outputs = map == null ? null : map.getOutputSizes(ImageFormat.JPEG);
                if (outputs == null) {
                    continue;
                }
                Size max = null;
                for (Size size : outputs) {
                    // Areas are compared as longs so width times height cannot overflow an int. On
                    // equal areas the first size is kept.
                    if (max == null || (long) size.getWidth() * size.getHeight() > (long) max.getWidth() * max.getHeight()) {
                        max = size;
                    }
                }
                if (max != null) {
                    sizes.put(id, max.getWidth() + "x" + max.getHeight());
                }
            }
            return sizes.length() == 0 ? "" : sizes.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
