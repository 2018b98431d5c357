package com.zenvelor.capture;

import android.os.Build;

import java.util.Locale;

/**
 * Camera parameter quirks by device: Qualcomm camera drivers read the video-mode key as
 * "cam_mode" and the early video size, Samsung's read "cam-mode".
 */
public class DeviceCompat {
    private static final DeviceCompat INSTANCE = new DeviceCompat();

    private final boolean qualcomm;
    private final boolean samsung;

    private DeviceCompat() {
        // A null field becomes "", so neither flag is set.
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE.toLowerCase(Locale.US);
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        // Lower-cased with Locale.US so that the device locale cannot change the letters; read
        // once when the class loads.
        qualcomm = hardware.startsWith("qcom") || hardware.startsWith("msm");
        samsung = maker.contains("samsung");
    }

    public static DeviceCompat getInstance() {
        return INSTANCE;
    }

    public boolean useCamModeKey() {
        return qualcomm;
    }

    public boolean useCamModeDashKey() {
        return samsung;
    }

    public boolean useEarlyVideoSize() {
        return qualcomm;
    }
}
