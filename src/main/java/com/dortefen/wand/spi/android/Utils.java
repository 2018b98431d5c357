/*
 * Process and stream helpers for ServiceProvider. getProgressName finds this process's name by
 * matching its pid in the ActivityManager's running-process list. It returns null when that list
 * is null, no entry matches or the lookup throws. isMainProcess compares such a name with the
 * package name. readLines and the close overloads print I/O errors instead of throwing.
 */
package com.dortefen.wand.spi.android;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.zip.ZipFile;

class Utils {

    public static String getProgressName(Context context) {
        String target = null;
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
            if (procs == null) {
                return null;
            }
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo proc : procs) {
                if (proc.pid == pid) {
                    target = proc.processName;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return target;
    }

    /**
     * A null or unmatched progress gives false.
     */
    public static boolean isMainProcess(Context context, String progress) {
        return TextUtils.equals(progress, context.getPackageName());
    }

    public static boolean isMainProcess(Context context) {
        return isMainProcess(context, getProgressName(context));
    }

    /**
     * Lines are added untrimmed, blank ones included. The stream is closed through the reader, and
     * a null stream fails on construction and leaves the list unchanged.
     */
    public static void readLines(InputStream is, List<String> list) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                list.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(reader);
        }
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void close(ZipFile zipFile) {
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
