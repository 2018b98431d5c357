package com.zenvelor.capture.camera2;

import java.util.List;

/**
 * Camera2 controller states and the choice of the frame rate range nearest a target.
 */
public class Camera2Util {

    public enum CameraState {OPENING, CONFIGURING, STARTED, STOPPING, STOPPED}

    /** A frame rate range in frames per 1000 seconds. */
    public static class FrameRateRange {
        public final int min;
        public final int max;

        public FrameRateRange(int min, int max) {
            this.min = min;
            this.max = max;
        }
    }

    /**
     * The range that holds the target with the smallest spread; if none holds it, the one whose
     * maximum is nearest the target.
     */
    public static FrameRateRange getClosestFrameRateRange(List<FrameRateRange> ranges, int target) {
        // An empty list returns null.
        FrameRateRange best = null;
        for (FrameRateRange r : ranges) {
            // A strict less-than keeps the first of several ranges with equal spread, so list
            // order breaks ties.
            if (r.min <= target && target <= r.max
                    && (best == null || r.max - r.min < best.max - best.min)) {
                best = r;
            }
        }
        if (best != null) {
            return best;
        }
        // The fallback compares only the maxima. For target 30000 with [7000,15000] and
        // [24000,24000], it picks the second, because 6000 is less than 15000.
        for (FrameRateRange r : ranges) {
            if (best == null || Math.abs(r.max - target) < Math.abs(best.max - target)) {
                best = r;
            }
        }
        return best;
    }
}
