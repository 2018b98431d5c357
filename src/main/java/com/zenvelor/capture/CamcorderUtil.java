/*
 * Adjusts android.hardware.Camera parameters and picks camcorder settings, with special cases
 * keyed on Build.MODEL. Most setters only change the Camera.Parameters object they are given; only
 * autoFocusMode and videoFocusMode send it back to the device with camera.setParameters, so
 * callers must apply the other changes themselves. setFocusModeForCamera records its choice in the
 * static currentFocusMode, which is shared by every caller.
 */
package com.zenvelor.capture;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Build;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class CamcorderUtil {

    private static final String TAG = CamcorderUtil.class.getSimpleName();
    /**
     * Stays null until setFocusModeForCamera chooses continuous-picture, continuous-video or auto
     * in its model-specific branches.
     */
    public static String currentFocusMode;

    /**
     * Returns {640, 480} only when the model is exactly "M030" and null otherwise, so callers must
     * handle null.
     */
    public static int[] getSupportVideoSizeManual() {
        int[] windowSize = new int[2];

        if (Build.MODEL.equals("M030")) {
            windowSize[0] = 640;
            windowSize[1] = 480;
            return windowSize;
        }

        return null;
    }

    public static boolean isLitePhone() {
        return false;
    }

    public static boolean supportFlash() {
        if (Build.MODEL.equals("GT-I9100G")) {
            return false;
        }
        return true;
    }

    public static CamcorderProfile getSupportCamcorderProfile() {
        String model = Build.MODEL;
        // A substring match, so any model name containing "MT887" gets the 480p profile and all
        // other models get QUALITY_HIGH.
        return model.contains("MT887")
                ? CamcorderProfile.get(CamcorderProfile.QUALITY_480P)
                : CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
    }

    /**
     * A null list counts as unsupported rather than throwing.
     */
    private static boolean isSupported(String element, List<String> strList) {
        return strList == null ? false : strList.indexOf(element) >= 0;
    }

    /**
     * Both width and height must match exactly, and a null list yields false.
     */
    public static boolean isSizeSupported(int width, int height,
                                          List<Camera.Size> supportedSizes) {
        if (supportedSizes != null) {
            for (Camera.Size size : supportedSizes) {
                if (size.width == width && size.height == height)
                    return true;
            }
        }
        return false;
    }

    /**
     * Two key spellings are checked separately, so both can be set if DeviceCompat enables both;
     * "1" selects video and "0" does not.
     */
    public static void setVideoMode(Camera.Parameters params, boolean playVideo) {
        if (params != null && DeviceCompat.getInstance().useCamModeKey()) {
            params.set("cam_mode", playVideo ? "1" : "0");
        }

        if (params != null && DeviceCompat.getInstance().useCamModeDashKey()) {
            params.set("cam-mode", playVideo ? "1" : "0");
        }
    }

    public static void setEarlyVideoSize(Camera.Parameters params, CamcorderProfile camcorderProfile) {
        if (params != null && camcorderProfile != null && DeviceCompat.getInstance().useEarlyVideoSize()) {
            StringBuilder videoSize = new StringBuilder();
            // Produces a value such as "1280x720" from the profile's frame width and height.
            videoSize.append(camcorderProfile.videoFrameWidth).append("x").append(camcorderProfile.videoFrameHeight);
            params.set("video-size", videoSize.toString());
        }
    }

    /**
     * parameters must not be null. The first step sets continuous-picture without touching
     * currentFocusMode, so if continuous-video and auto are both unsupported, continuous-picture
     * stays in effect while currentFocusMode keeps its earlier value.
     */
    public static void setFocusModeForCamera(Camera.Parameters parameters) {
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        if (isSupported(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, supportedFocusModes)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // These models keep continuous-picture; all others prefer continuous-video, then auto
        if ((Build.MODEL.startsWith("GT-I950") || Build.MODEL.endsWith("SCH-I959") || Build.MODEL.endsWith("MEIZU MX3"))
                && isSupported(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
                    supportedFocusModes)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            currentFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        } else if (isSupported(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
                supportedFocusModes)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            currentFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
        } else if (isSupported(Camera.Parameters.FOCUS_MODE_AUTO,
                supportedFocusModes)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            currentFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
        }

    }

    public static void autoFocusMode(Camera camera, Camera.Parameters parameters) {
        if (camera == null || parameters == null)
            return;

        // Changes the caller's parameters object before applying it, so the new focus mode stays
        // in that object even if setParameters fails.
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

        try {
            camera.setParameters(parameters);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void videoFocusMode(Camera camera, Camera.Parameters parameters) {
        if (camera == null || parameters == null)

            return;

        // Continuous-video is set without checking whether the device supports it.
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);

        try {
            camera.setParameters(parameters);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setWhiteBalance(Camera.Parameters params) {
        if (params == null)
            return;
        List<String> supported = params.getSupportedWhiteBalance();
        if (isSupported(Camera.Parameters.WHITE_BALANCE_AUTO, supported)) {
            params.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
        }
    }

    public static void setVideoStabilization(Camera.Parameters params) {
        if (params == null)
            return;
        // The flag is read as a string; "true".equals(...) also covers a missing key that returns
        // null.
        String stableSupport = params.get("video-stabilization-supported");
        if ("true".equals(stableSupport)) {
            params.set("video-stabilization", "true");
        }
    }

    public static void dumpParameters(Camera.Parameters params) {
        if (params == null)
            return;
        Set<String> set = new TreeSet<String>();
        // Splitting on ";" breaks the flattened text into key=value entries, and the TreeSet sorts
        // them and drops duplicates.
        set.addAll(Arrays.asList(params.flatten().split(";")));
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            String parameter = iterator.next();
            // Start over once the text would grow past 2044 characters
            if (sb.length() + parameter.length() > 2044) {
                // For example, with 2040 characters already built, a 10-character entry gives 2050
                // and starts a new buffer, dropping the opening "[".
                sb = new StringBuilder();
            }
            sb.append(parameter);
            if (iterator.hasNext())
                sb.append(", ");

        }
        sb.append("]");
    }

}
