package com.zenvelor.capture;

import android.app.Activity;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Surface;

import java.util.List;

/**
 * Camera orientation and size choices: the display rotation, the preview orientation for a
 * camera, the fastest fps range and the preview or picture size that best fits a wanted size.
 */
public class CameraUtil {

    /** The display's rotation in degrees (0, 90, 180 or 270). */
    public static int getDisplayRotation(Activity activity) {
        // Any other value is taken as 0.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** The clockwise turn that shows the camera's image upright at the given display rotation. */
    public static int getDisplayOrientation(int degrees, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Example: front sensor at 270 and display at 0 gives (270 + 0) % 360 = 270, then (360
            // - 270) % 360 = 90.
            int result = (info.orientation + degrees) % 360;
            return (360 - result) % 360; // the front image is mirrored
        }
        // The +360 keeps the result non-negative: back sensor at 90 and display at 270 gives (90 -
        // 270 + 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }

    /** The range with the highest maximum (then the highest minimum), or null for none. */
    public static int[] getOptimalPreviewFps(List<int[]> ranges) {
        if (ranges == null || ranges.isEmpty()) {
            return null;
        }
        // Each range is {min, max}; ties keep the first one. Example: {15000, 30000} and {30000,
        // 30000} give the latter.
        int[] best = ranges.get(0);
        for (int[] range : ranges) {
            if (range[1] > best[1] || (range[1] == best[1] && range[0] > best[0])) {
                best = range;
            }
        }
        return best;
    }

    /** Short video: the preview size nearest the reference size in shape, then in area. */
    public static Camera.Size getOptimalPreviewSizeMars(Activity activity, int orientation,
                                                       List<Camera.Size> sizes, int refWidth, int refHeight) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        int[][] dims = new int[sizes.size()][];
        for (int i = 0; i < dims.length; i++) {
            dims[i] = new int[]{sizes.get(i).width, sizes.get(i).height};
        }
        return sizes.get(chooseMars(activity, orientation, dims, refWidth, refHeight));
    }

    /** The same choice for the camera2 sizes. */
    public static android.util.Size getOptimalPreviewSizeMars(Activity activity, int orientation,
                                                             android.util.Size[] sizes, int refWidth, int refHeight) {
        if (sizes == null || sizes.length == 0) {
            return null;
        }
        int[][] dims = new int[sizes.length][];
        for (int i = 0; i < dims.length; i++) {
            dims[i] = new int[]{sizes[i].getWidth(), sizes[i].getHeight()};
        }
        return sizes[chooseMars(activity, orientation, dims, refWidth, refHeight)];
    }

    private static int chooseMars(Activity activity, int orientation, int[][] dims, int refWidth, int refHeight) {
        // A reference of zero or less falls back to the screen size in pixels.
        if (refWidth <= 0 || refHeight <= 0) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            refWidth = metrics.widthPixels;
            refHeight = metrics.heightPixels;
        }
        // Camera sizes are landscape: a portrait reference is turned to compare them.
        if (orientation == 90 || orientation == 270) {
            int tmp = refWidth;
            refWidth = refHeight;
            refHeight = tmp;
        }
        return choose(dims, refWidth, refHeight);
    }

    /** Long video: the supported size nearest the driver's preferred video size. */
    public static Camera.Size getOptimalPreviewSizeMercury(Activity activity, List<Camera.Size> sizes,
                                                          Camera.Size preferSize, int cameraId) {
        if (sizes == null || sizes.isEmpty()) {
            // With no list, the preferred size comes back as it is, which may be null.
            return preferSize;
        }
        if (preferSize == null) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // The screen is taken as landscape, long side first: 1080x2340 becomes 2340x1080.
            return getOptimalSize(sizes, Math.max(metrics.widthPixels, metrics.heightPixels),
                    Math.min(metrics.widthPixels, metrics.heightPixels));
        }
        return getOptimalSize(sizes, preferSize.width, preferSize.height);
    }

    /** The size nearest the wanted one in shape, and among those the nearest in area. */
    public static Camera.Size getOptimalSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        int[][] dims = new int[sizes.size()][];
        for (int i = 0; i < dims.length; i++) {
            dims[i] = new int[]{sizes.get(i).width, sizes.get(i).height};
        }
        return sizes.get(choose(dims, width, height));
    }

    static int choose(int[][] dims, int width, int height) {
        double wanted = (double) width / height;
        // The first pass finds the smallest shape difference among all sizes.
        double bestRatio = Double.MAX_VALUE;
        for (int[] d : dims) {
            bestRatio = Math.min(bestRatio, Math.abs((double) d[0] / d[1] - wanted));
        }
        int best = 0;
        long bestArea = Long.MAX_VALUE;
        long area = (long) width * height;
        for (int i = 0; i < dims.length; i++) {
            // Sizes within 0.01 of the best shape compete on area. For 1280x720, both 1920x1080
            // and 1280x720 qualify and 1280x720 wins; 640x480 is out.
            if (Math.abs((double) dims[i][0] / dims[i][1] - wanted) - bestRatio > 0.01) {
                continue;
            }
            long diff = Math.abs((long) dims[i][0] * dims[i][1] - area);
            if (diff < bestArea) {
                bestArea = diff;
                best = i;
            }
        }
        // The index of the first entry when nothing is closer; dims must not be empty.
        return best;
    }
}
