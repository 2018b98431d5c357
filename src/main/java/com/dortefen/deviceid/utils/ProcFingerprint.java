package com.dortefen.deviceid.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * What the kernel's /proc says about the device: kernel build, memory and CPU hardware.
 */
public class ProcFingerprint {

    public static void collectProcInfo(Map<String, String> info) {
        info.put("proc_version", FileUtils2.readText("/proc/version").trim());
        info.put("proc_mem", findLine(FileUtils2.readText("/proc/meminfo"), "MemTotal"));
        info.put("proc_cpu", findLine(FileUtils2.readText("/proc/cpuinfo"), "Hardware"));
    }

    /**
     * @return the value of the first "name: value" line, "-3" when there is none
     */
    static String findLine(String text, String name) {
        // A name matches after trimming, so a cpuinfo key padded with tabs, such as "Hardware\t:",
        // still matches.
        for (String line : text.split("\n")) {
            // colon > 0 skips lines that start with ':' and lines with no colon at all.
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equals(name)) {
                String value = line.substring(colon + 1).trim();
                // An empty value reads the same as a missing line.
                return TextUtils.isEmpty(value) ? "-3" : value;
            }
        }
        return "-3";
    }
}
