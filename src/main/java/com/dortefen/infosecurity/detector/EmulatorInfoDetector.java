package com.dortefen.infosecurity.detector;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Traces that emulators leave on the file system: their drivers, files, pipes and init scripts.
 */
public class EmulatorInfoDetector {
    private final Context mContext;

    public EmulatorInfoDetector(Context context) {
        mContext = context;
    }

    /** Whether /proc/tty/drivers names the emulator's goldfish driver. */
    public boolean hasQEmuDrivers() {
        // Both files are scanned, and a "goldfish" line in either one counts.
        for (String path : new String[]{"/proc/tty/drivers", "/proc/cpuinfo"}) {
            File file = new File(path);
            // An unreadable file is skipped, not counted as a trace.
            if (!file.canRead()) {
                continue;
            }
            // A read error on one file is swallowed, so the next file is still checked.
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Case-sensitive substring match.
                    if (line.contains("goldfish")) {
                        return true;
                    }
                }
            } catch (Exception e) {
                // unreadable: no trace
            }
        }
        return false;
    }

    public boolean hasQEmuFiles() {
        return anyExists("/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props");
    }

    public boolean hasQEmuPipes() {
        return anyExists("/dev/socket/qemud", "/dev/qemu_pipe");
    }

    public boolean hasGenyFiles() {
        return anyExists("/dev/socket/genyd", "/dev/socket/baseband_genyd");
    }

    /**
     * Names without a leading slash are looked up at the root, so x86.prop is checked as
     * /x86.prop.
     */
    public boolean hasX86Files() {
        return anyExists("ueventd.android_x86.rc", "x86.prop", "ueventd.ttVM_x86.rc", "init.ttVM_x86.rc",
                "fstab.ttVM_x86", "fstab.vbox86", "init.vbox86.rc", "ueventd.vbox86.rc");
    }

    public boolean hasAndyFiles() {
        return anyExists("fstab.andy", "ueventd.andy.rc");
    }

    public boolean hasNoxFiles() {
        return anyExists("fstab.nox", "init.nox.rc", "ueventd.nox.rc");
    }

    /** The names of the files in /system/bin, empty when it cannot be listed. */
    public List<String> getSystemBinFileList() {
        String[] names = new File("/system/bin").list();
        // A new modifiable list on every call, in whatever order File.list gives, not sorted.
        return names == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(names));
    }

    /**
     * Stops at the first path that exists.
     */
    private static boolean anyExists(String... paths) {
        for (String path : paths) {
            if (new File(path.startsWith("/") ? path : "/" + path).exists()) {
                return true;
            }
        }
        return false;
    }
}
