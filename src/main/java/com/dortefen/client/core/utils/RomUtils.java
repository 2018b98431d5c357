package com.dortefen.client.core.utils;

import android.os.Build;

/**
 * Which maker's system the device runs, from its build fields.
 */
public class RomUtils {

    /**
     * The names must be given in lower case, because the text they are looked for in is
     * lower-cased.
     */
    private static boolean is(String... names) {
        // The fields are joined with spaces, so a name cannot match across the end of one field
        // and the start of the next.
        String text = (Build.MANUFACTURER + " " + Build.BRAND + " " + Build.DISPLAY).toLowerCase();
        for (String name : names) {
            if (text.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuaweiRom() {
        return is("huawei", "honor");
    }

    public static boolean isMiuiRom() {
        return is("xiaomi", "redmi", "miui");
    }

    public static boolean isMeizuRom() {
        return is("meizu", "flyme");
    }

    public static boolean checkIs360Rom() {
        return is("360", "qiku");
    }

    public static boolean isLetvRom() {
        return is("letv", "leeco");
    }

    public static boolean isVivoRom() {
        return is("vivo");
    }

    public static boolean isLenovoRom() {
        return is("lenovo");
    }

    public static boolean isCoolPadRom() {
        return is("coolpad", "yulong");
    }

    public static boolean isZTERom() {
        return is("zte", "nubia");
    }
}
