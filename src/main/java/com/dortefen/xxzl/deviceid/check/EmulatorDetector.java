/*
 * Runs a fixed sequence of shell probes over /proc, /sys, /dev, /system and directory listings,
 * looking for virtual-machine and x86 traces, and reports an emulator as soon as one probe prints
 * anything. Each probe pipes through grep, so empty output means no match, and the order only
 * decides which probe ends the search and how many shell runs happen. Probes ending in wc -l are
 * different: wc always prints a count, so they parse the number and need it above zero. The method
 * returns false only when every probe comes back empty.
 */
package com.dortefen.xxzl.deviceid.check;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.deviceid.utils.ShellUtil;

public class EmulatorDetector {


    /**
     * @param context
     * @return false 不是模拟器, true 是模拟器
     */
    public boolean isEmulator(Context context) {
        String getprop;


        // Every probe reuses getprop and returns at the first non-empty result, so adding a probe
        // means copying this check-and-return pair.
        getprop = ShellUtil.execShell("cat /proc/bus/input/devices | grep -E \"androVM|VirtualBox\"");
        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("cat /etc/excluded-input-devices.xml | grep Android-x86");


        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("cat /proc/interrupts | grep -E \"tbox|virtio|vbox\"");


        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("ls /sys/bus | grep virtio");


        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        // The cpu0 and cpu1 uevent files and the cpu modalias are each checked for an :x86 tag, so
        // a device exposing it in any one of them is flagged.
        getprop = ShellUtil.execShell("cat /sys/devices/system/cpu/cpu0/uevent | grep -E \":x86\"");


        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("cat /sys/devices/system/cpu/cpu1/uevent | grep -E \":x86\"");


        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("cat /sys/devices/system/cpu/modalias | grep -E \":x86\"");


        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("cat /sys/devices/virtual/dmi/id/product_name | grep -E \"VirtualBox\"");


        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("cat /sys/devices/virtual/dmi/id/board_name | grep -E \"VirtualBox\"");


        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("cat /sys/devices/virtual/dmi/id/modalias | grep -E \"VirtualBox\"");


        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("cat /sys/devices/virtual/dmi/id/bios_version | grep -E \"VirtualBox\"");


        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("cat /sys/devices/virtual/dmi/id/uevent | grep -E \"VirtualBox\"");


        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("ls /sys/class | grep -E \"virtpipe|vbox\"");


        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("cat /system/etc/excluded-input-devices.xml | grep -E \"VirtualBox|-x86|Android-x86\"");


        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        // The two grep -v stages drop names that the broad patterns would otherwise catch, such as
        // libraries whose names contain intelligent, which includes intel.
        getprop = ShellUtil.execShell("ls /system/lib | grep -E \"vboxpcismv.ko|tbox|vbox|_x86|x86.|intel|-x86|mg.ko|msf.ko|libhoudini\" | grep -v intelligent | grep -v libsystemInfo_x86");


        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("ls /lib/modules | grep android-x86");


        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        // ls without a path lists the shell's working directory; grep -v knox is needed because
        // knox contains nox and would match the first pattern.
        getprop = ShellUtil.execShell("ls | grep -E \"nox|x86|android-x86\" | grep -v knox");

        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("ls / | grep -E \"intel.rc|.intel|android_x86|vbox86|vbox|_x86|x86.|.x86\"");

        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        // wc -l prints 0 when nothing matches, so non-empty output alone proves nothing; the count
        // is parsed and must exceed zero.
        getprop = ShellUtil.execShell("ls /dev | grep -E \"vboxpci|vboxguest|vboxuser|vhost-net|vbox|virtpipe|tbox\" | wc -l");

        if (!TextUtils.isEmpty(getprop)) {
            int cnt = Integer.valueOf(getprop.trim());
            if (cnt > 0) {
                return true;
            }
        }


        // x86 is one of the alternatives, so any /proc/version line containing x86 is enough on
        // its own to flag the device.
        getprop = ShellUtil.execShell("cat /proc/version | grep -E \"build@Build2|android-x86|devuser@workstation.example|x86|kerneldev@buildbox.example\"");

        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("ls /sys/class | grep -E \"virtio|virtpipe|vbox\"");


        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        // The output is trimmed before the check, so whitespace-only output counts as empty;
        // otherwise the count decides, and a count of 0 means no match.
        getprop = ShellUtil.execShell("ls /sys/class/* | grep -E \"vbox|vhost_net\" | wc -l").trim();


        if (!TextUtils.isEmpty(getprop)) {
            int cnt = Integer.valueOf(getprop);
            if (cnt > 0) {
                return true;
            }
        }


        getprop = ShellUtil.execShell("cat /proc/misc | grep -E \"vbox|vboxpci|vboxuser|vboxguest|vhost-net\" | wc -l").trim();

        if (!TextUtils.isEmpty(getprop)) {
            int cnt = Integer.valueOf(getprop);
            if (cnt > 0) {
                return true;
            }
        }

        getprop = ShellUtil.execShell("cat /proc/devices | grep -E \"virtpipe|virtblk|intel_mid_scu|intel\"");

        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        // The relative path is read from the shell's working directory, as with the earlier bare
        // ls probe.
        getprop = ShellUtil.execShell("cat version | grep android-x86");

        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("cat /system/etc/cpuinfo | grep -E \"Intel|AMD\"");

        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("cat /proc/bus/pci/devices | grep -E \"vbox|tbox|virtio|intel\"");

        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("cat /proc/modules | grep -E \"virtio|vbox|intel\"");

        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("cat /proc/filesystems | grep -E \"vbox\"");

        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("cat /proc/mounts | grep -E \"windows|vboxsf|vbox\"");

        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }

        getprop = ShellUtil.execShell("ls /system/lib/modules | grep -E \"android-x86|x86|4.0.9-android\"");

        if (!TextUtils.isEmpty(getprop)) {
            return true;
        }


        // Reached only after every probe printed nothing or a zero count.
        return false;
    }
}
