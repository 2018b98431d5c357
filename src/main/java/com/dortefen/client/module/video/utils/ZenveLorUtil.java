/*
 * Resolves and creates the app's video storage folders (recorder, cutter, cover, editor, music,
 * gallery) under one base directory chosen by getExternalFilesDir's fallback chain, and shows a
 * failure toast when no base exists. It also saves cover bitmaps under generated names, empties
 * the cutter, gallery, cover and editor folders, and checks free memory and external storage. The
 * size and duration constants are byte and millisecond limits for other code to compare against.
 */
package com.dortefen.client.module.video.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.framework.docker.Docker;

import java.io.File;
import java.io.FileOutputStream;

public class ZenveLorUtil {

    /**
     * Makes (1 + random) * ID_RANGE a 9-digit number in [100000000, 200000000), whose leading 1
     * createID drops.
     */
    private static final long ID_RANGE = 100000000;
    /**
     * Zero-length array used only as a monitor for createID.
     */
    private static byte[] lock = new byte[0];

    /**
     * 300 MB in bytes (314,572,800); the int product still fits before widening to long.
     */
    public static final long MIN_SDCARD_AVAILABLE_SIZE = 300 * 1024 * 1024;
    public static final long MIN_MEMORY_AVAILABLE_SIZE = 10 * 1024 * 1024;

    public static final long MAX_VIDEO_SIZE_PICKER = 200 * 1024 * 1024; //200M

    public static final long MAX_VIDEO_DURATION_PICKER = 90999; //90.999s
    public static final long MIN_VIDEO_DURATION_PICKER = 6000; //6s

    /**
     * Returns "" rather than null on failure, both for a null context (no toast) and for a missing
     * base (with toast).
     */
    public static String getSavePath(Context context) {
        String path = "";
        if (context != null) {
            File file = getExternalFilesDir(context);
            if (file != null) {
                path = file.getAbsolutePath() + "wbvideoapp_recorder";
                File videoFile = new File(path);
                if (!videoFile.exists()) {
                    videoFile.mkdirs();
                }
                return videoFile.getAbsolutePath();
            } else {
                IMCustomToast.makeText(context.getApplicationContext(), "获取存储路径失败", IMCustomToast.TYPE_FAIL).show();
            }
        }
        return path;
    }

    /**
     * Fallback order: the app's external files dir, then the app's external cache dir, then a
     * "wuba" folder at the external storage root when sdcardAvailable holds; otherwise null. The
     * context must be non-null.
     */
    public static File getExternalFilesDir(Context context) {
        File file = context.getExternalFilesDir(null);
        if (file == null) {
            file = context.getExternalCacheDir();
            if (file == null) {
                if (sdcardAvailable()) {
                    file = new File(Environment.getExternalStorageDirectory(), "wuba");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    return file;
                }
                return null;
            }
        }
        return file;
    }

    /**
     * Like the other folder getters below, the path ends in "/" so callers can append a file name
     * by concatenation. It returns null, after a toast, when there is no base.
     */
    public static String getCutterSavePath(Context context) {
        String path = "";
        File file = getExternalFilesDir(context);
        if (file != null) {
            path = file.getAbsolutePath() + "/wbvideoapp_cutter/";
            File rootFile = new File(path);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
        } else {
            IMCustomToast.makeText(context.getApplicationContext(), "获取存储路径失败", IMCustomToast.TYPE_FAIL).show();
            return null;
        }
        return path;
    }

    public static String getCoverSavePath(Context context) {
        String path = "";
        File file = getExternalFilesDir(context);
        if (file != null) {
            path = file.getAbsolutePath() + "/wbvideoapp_cover/";
            File rootFile = new File(path);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
        } else {
            IMCustomToast.makeText(context.getApplicationContext(), "获取存储路径失败", IMCustomToast.TYPE_FAIL).show();
            return null;
        }
        return path;
    }

    public static String getEditorSavePath(Context context) {
        String path = "";
        File file = getExternalFilesDir(context);
        if (file != null) {
            path = file.getAbsolutePath() + "/wbvideoapp_editor/";
            File rootFile = new File(path);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
        } else {
            IMCustomToast.makeText(context.getApplicationContext(), "获取存储路径失败", IMCustomToast.TYPE_FAIL).show();
            return null;
        }
        return path;
    }

    public static String getMusicSavePath(Context context) {
        String path = "";
        File file = getExternalFilesDir(context);
        if (file != null) {
            path = file.getAbsolutePath() + "/wbvideoapp_music/";
            File rootFile = new File(path);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
        } else {
            IMCustomToast.makeText(context.getApplicationContext(), "获取存储路径失败", IMCustomToast.TYPE_FAIL).show();
            return null;
        }
        return path;
    }

    public static String getGallerySavePath(Context context) {
        String path = "";
        File file = getExternalFilesDir(context);
        if (file != null) {
            path = file.getAbsolutePath() + "/wbvideoapp_gallery/";
            File rootFile = new File(path);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
        } else {
            IMCustomToast.makeText(context.getApplicationContext(), "获取存储路径失败", IMCustomToast.TYPE_FAIL).show();
            return null;
        }
        return path;
    }

    /**
     * Example: random 0.0000123 gives 100001230; dropping the leading "1" keeps "00001230", so the
     * ID is the millisecond timestamp followed by 8 zero-padded digits.
     */
    private static String createID() {
        long randomNum;
        synchronized (lock) {
            randomNum = (long) ((1 + Math.random()) * ID_RANGE);
        }
        long timeStamp = System.currentTimeMillis();
        return timeStamp + String.valueOf(randomNum).substring(1);
    }

    public static String saveBitmap(Context mContext, Bitmap b) {
        String path;
        FileOutputStream fos = null;
        try {
            path = getCoverSavePath(mContext);
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // The file name is just the generated ID with no extension, placed directly in the
            // cover folder.
            File file = new File(path + createID());
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.PNG, 90, fos);
            // The stream is flushed and closed in finally. Any exception, including a null bitmap,
            // returns null instead of a path.
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Deletes a plain file, or only the direct children of a directory. Non-empty subfolders stay
     * because File.delete fails on them, and the directory itself is kept.
     */
    private static void deleteFile(File file) {
        if (file == null) return;
        if (file.isFile()) {
            file.delete();
        } else {
            File[] childFiles = file.listFiles();
            if (childFiles != null && childFiles.length > 0) {
                for (File childFile : childFiles) {
                    if (childFile.exists()) {
                        childFile.delete();
                    }
                }
            }
        }
    }

    /**
     * The getters recreate any missing folder before clearing it, so both folders exist
     * afterwards, emptied of their top-level files.
     */
    public static void deleteCutterAndGallery() {
        Context context = Docker.getGlobalContext();
        String path = getCutterSavePath(context);
        if (!TextUtils.isEmpty(path)) {
            File cutterFile = new File(path);
            if (cutterFile.exists()) {
                deleteFile(cutterFile);
            }
        }
        path = getGallerySavePath(context);
        if (!TextUtils.isEmpty(path)) {
            File galleryFile = new File(path);
            if (galleryFile.exists()) {
                deleteFile(galleryFile);
            }
        }
    }

    public static void deleteCoverAndEditor() {
        Context context = Docker.getGlobalContext();
        String path = getCoverSavePath(context);
        if (!TextUtils.isEmpty(path)) {
            File coverFile = new File(path);
            if (coverFile.exists()) {
                deleteFile(coverFile);
            }
        }
        path = getEditorSavePath(context);
        if (!TextUtils.isEmpty(path)) {
            File editorFile = new File(path);
            if (editorFile.exists()) {
                deleteFile(editorFile);
            }
        }
    }

    /**
     * Works in whole megabytes, so integer division truncates. Example: 500 MB available, a 100 MB
     * threshold and 300 MB expected gives 500 - 300 = 200 > 100, so it returns true. It returns
     * false for a null context or a missing service.
     */
    public static boolean tryAllocateMemory(Context context, long expectMemory) {
        if (context == null) return false;
        boolean isEnough = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(mem);
        long availMem = (mem.availMem / 1024 / 1024);
        long threshold = (mem.threshold / 1024 / 1024);
        long expectMB = expectMemory / 1024 / 1024;
        if (availMem - expectMB > threshold) {
            isEnough = true;
        }
        return isEnough;
    }

    /**
     * Returns the free bytes on external storage as blocks times block size, or 0 when
     * sdcardAvailable is false.
     */
    public static long sdcardAvailableSize() {
        if (sdcardAvailable()) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize, availCount;
            // Newer versions use the long getters, and older ones the int getters, whose values
            // are widened before multiplying.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = sf.getBlockSizeLong();
                availCount = sf.getAvailableBlocksLong();
            } else {
                blockSize = sf.getBlockSize();
                availCount = sf.getAvailableBlocks();
            }
            return availCount * blockSize;
        }
        return 0;
    }

    /**
     * Built-in, non-removable storage counts as available even when its state is not
     * MEDIA_MOUNTED.
     */
    private static boolean sdcardAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                || !Environment.isExternalStorageRemovable();
    }

}
