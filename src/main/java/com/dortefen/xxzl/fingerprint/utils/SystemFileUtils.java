package com.dortefen.xxzl.fingerprint.utils;

public class SystemFileUtils {

    /**
     * The kernel's id of the current boot; it changes with every restart.
     */
    public static String getBootId() {
        // trim drops the file's newline; an unreadable file gives "".
        return FileUtil.readFile("/proc/sys/kernel/random/boot_id").trim();
    }
}
