/*
 * Resolves the app-specific storage folders that the video features write to, and creates each
 * folder the first time it is requested. Every path getter resolves its base through
 * getExternalFilesDir and shows a failure toast through the ZpBInfoProxy service when no base
 * directory exists. saveBitmap writes cover images into one of these folders under a name built
 * from the time plus random digits. The two delete helpers empty pairs of folders. The remaining
 * methods report free memory and free shared storage.
 */
package com.dortefen.jobb.information.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 用途：工具类
 */

public class ZenveLorUtil {

    /// 资源选择器资源大小限制(最大200M)
    public static final long MAX_VIDEO_SIZE_PICKER = 200 * 1024 * 1024L;
    /// 资源选择器资源时长限制(最大90秒)
    public static final long MAX_VIDEO_DURATION_PICKER = 90 * 1000 + 999L;
    /// 资源选择器资源时长限制(最小6s)
    public static final long MIN_VIDEO_DURATION_PICKER = 6 * 1000L;
    /// 剩余存储空间最小值(SD卡最小300M)
    public static final long MIN_SDCARD_AVAILABLE_SIZE = 300 * 1024 * 1024L;
    /// 剩余内存空间最小值(10M)
    public static final long MIN_MEMORY_AVAILABLE_SIZE = 10 * 1024 * 1024L;

    /**
     * Returns an empty string, not null, when context is null or no directory resolves, and the
     * toast is shown only in the second case. A missing directory is created before its absolute
     * path is returned.
     */
    public static String getSavePath(Context context) {
        String path = "";
        if (context != null) {
            File dir = getExternalFilesDir(context);
            if (dir != null) {
                path = dir.getAbsolutePath() + "wbvideoapp_recorder";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                path = file.getAbsolutePath();
            } else {
                ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(context, "获取存储路径失败");
            }
        }

        return path;
    }

    /**
     * Context must be non-null. Tries the app's external files dir first, then its external cache
     * dir. Only when both are null and sdcardAvailable holds does it build a wuba folder under the
     * shared storage root, creating it if needed. Otherwise it returns null.
     */
    public static File getExternalFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            boolean sdcardAvailable = sdcardAvailable();
            if (sdcardAvailable) {

                dir = new File(Environment.getExternalStorageDirectory(), "wuba");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } else {
                return null;
            }
        }
        return dir;
    }

    /**
     * Unlike getSavePath, this returns null on failure and does not check context for null. The
     * returned path ends in a slash, so a file name can be appended directly.
     */
    public static String getCutterSavePath(Context context) {
        String path = null;
        File dir = getExternalFilesDir(context);
        if (dir != null) {
            path = dir.getAbsolutePath() + "/wbvideoapp_cutter/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

        } else {
            ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(context, "获取存储路径失败");
        }

        return path;
    }

    /**
     * Follows the getCutterSavePath pattern. saveBitmap relies on the trailing slash to place its
     * files inside this folder.
     */
    public static String getCoverSavePath(Context context) {
        String path = null;
        File dir = getExternalFilesDir(context);
        if (dir != null) {
            path = dir.getAbsolutePath() + "/wbvideoapp_cover/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

        } else {
            ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(context, "获取存储路径失败");
        }

        return path;
    }

    /**
     * Follows the getCutterSavePath pattern for the editor folder, which deleteCoverAndEditor
     * empties.
     */
    public static String getEditorSavePath(Context context) {
        String path = null;
        File dir = getExternalFilesDir(context);
        if (dir != null) {
            path = dir.getAbsolutePath() + "/wbvideoapp_editor/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

        } else {
            ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(context, "获取存储路径失败");
        }

        return path;
    }

    /**
     * Follows the getCutterSavePath pattern for the music folder. No delete helper here clears it.
     */
    public static String getMusicSavePath(Context context) {
        String path = null;
        File dir = getExternalFilesDir(context);
        if (dir != null) {
            path = dir.getAbsolutePath() + "/wbvideoapp_music/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

        } else {
            ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(context, "获取存储路径失败");
        }

        return path;
    }

    /**
     * Follows the getCutterSavePath pattern for the gallery folder, which deleteCutterAndGallery
     * empties.
     */
    public static String getGallerySavePath(Context context) {
        String path = null;
        File dir = getExternalFilesDir(context);
        if (dir != null) {
            path = dir.getAbsolutePath() + "/wbvideoapp_gallery/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

        } else {
            ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(context, "获取存储路径失败");
        }

        return path;
    }

    /**
     * Monitor for createID. The zero-length array serves only as a lock object.
     */
    private static byte[] lock = new byte[0];
    /**
     * Equals 10^8. createID adds one such range, so every draw has nine digits and starts with 1.
     */
    private static final long ID_RANGE = 100 * 1000 * 1000;

    /**
     * Returns the current time in milliseconds followed by exactly eight random digits. Because (1
     * + r) * 10^8 lies in [100000000, 200000000), dropping the leading 1 keeps any leading zeros.
     * For example, r = 0.0123 gives 101230000, which yields the suffix 01230000.
     */
    private static String createID() {
        long randomValue;
        synchronized (lock) {
            randomValue = (long) ((1 + Math.random()) * ID_RANGE);
        }
        return System.currentTimeMillis() + String.valueOf(randomValue).substring(1);
    }

    /**
     * Returns the absolute path of the written PNG. Returns null when no cover folder resolves or
     * when writing throws. The stream is flushed and closed in finally on every path.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            String path = getCoverSavePath(context);
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            File dir = new File(path);
            // Recreates the folder in case it was removed after getCoverSavePath made it.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(path + createID());
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Deletes a plain file outright. For a directory, it deletes each direct entry but keeps the
     * directory itself and does not descend, so a subdirectory is removed only if it is already
     * empty. A null argument or a null listing does nothing.
     */
    private static void deleteFile(File file) {
        if (file == null) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }

        for (File f : files) {
            if (f.exists()) {
                f.delete();
            }
        }
    }

    /**
     * 清除相册和裁剪的临时文件
     */
    public static void deleteCutterAndGallery() {
        // Uses the application context from ServiceProvider, so no caller context is needed. Each
        // folder is emptied but kept in place.
        Application context = ServiceProvider.getApplication();
        String cutterPath = getCutterSavePath(context);
        if (!TextUtils.isEmpty(cutterPath)) {
            File cutterFile = new File(cutterPath);
            if (cutterFile.exists()) {
                deleteFile(cutterFile);
            }
        }
        String galleryPath = getGallerySavePath(context);
        if (!TextUtils.isEmpty(galleryPath)) {
            File galleryFile = new File(galleryPath);
            if (galleryFile.exists()) {
                deleteFile(galleryFile);
            }
        }
    }

    /**
     * 清除编辑和封面的临时文件
     */
    public static void deleteCoverAndEditor() {
        // Same steps as deleteCutterAndGallery, so the cover PNGs written by saveBitmap are
        // removed here.
        Application context = ServiceProvider.getApplication();
        String coverPath = getCoverSavePath(context);
        if (!TextUtils.isEmpty(coverPath)) {
            File coverFile = new File(coverPath);
            if (coverFile.exists()) {
                deleteFile(coverFile);
            }
        }
        String editorPath = getEditorSavePath(context);
        if (!TextUtils.isEmpty(editorPath)) {
            File editorFile = new File(editorPath);
            if (editorFile.exists()) {
                deleteFile(editorFile);
            }
        }
    }

    /**
     * 判断某个内存大小是否可以申请下来的
     */
    public static boolean tryAllocateMemory(Context context, long workingSet) {
        // Returns false when context or the ActivityManager is null. Works in whole megabytes and
        // truncates each value. For example, with 512 MB available, a 128 MB threshold and a 300
        // MB workingSet, 512 - 300 = 212 > 128 gives true. A 400 MB workingSet gives 112 and
        // false.
        boolean ret = false;

        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return ret;
            }

            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);

            long avaiMemSize = memInfo.availMem / 1024 / 1024;
            long threshouldSize = memInfo.threshold / 1024 / 1024;

            ret = avaiMemSize - (workingSet / 1024 / 1024) > threshouldSize;
        }

        return ret;
    }

    /**
     * SDCard的可用大小，单位字节
     */
    public static long sdcardAvailableSize() {
        // Returns 0 when storage is neither mounted nor built in. Above API 18 the long getters
        // are used. Older releases cast the block size to long before multiplying, so the byte
        // count does not overflow int.
        if (sdcardAvailable()) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return sf.getBlockSizeLong() * sf.getAvailableBlocksLong();
            } else {
                return ((long) sf.getBlockSize() * sf.getAvailableBlocks());
            }
        } else {
            return 0;
        }
    }

    /**
     * 是否存在SDCard
     */
    private static boolean sdcardAvailable() {
        // True when shared storage is mounted or is not removable, so non-removable storage counts
        // as present whatever its mount state.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable();
    }
}
