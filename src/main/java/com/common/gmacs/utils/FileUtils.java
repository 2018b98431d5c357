/*
 * Static helpers for image files and cache storage: reading image bounds and EXIF rotation,
 * choosing a cache directory, creating file names and formatting byte counts. The methods keep no
 * state and do not depend on each other, except that getCacheDir checks sdcardAvailable first.
 */
package com.common.gmacs.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.UUID;

/**
 * 和文件操作有关的工具类
 */
public class FileUtils {

    public static final String CACHE_PATH_SEGMENT_IMAGE = "WChat/image";

    /**
     * 获取图片的宽和高
     *
     * @param filePath
     * @return
     */
    public static int[] imageSize(String filePath) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated; per BitmapFactory, a file
        // that cannot be decoded leaves both values at -1.
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, option);
        return new int[]{option.outWidth, option.outHeight};
    }

    /**
     * 判断SD卡是否存在
     *
     * @return
     */
    public static boolean sdcardAvailable() {
        try {
            // Any exception while reading the storage state counts as unavailable.
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 返回缓存路径
     *
     * @param context
     * @return
     */
    public static File getCacheDir(Context context, String dirName) {
        // External cache is used only when storage is mounted and the context returns a non-null
        // directory; the returned File is not created here.
        if (sdcardAvailable()) {
            File dir = context.getExternalCacheDir();
            if (dir != null) {
                return new File(dir, dirName);
            }
        }
        File dir = context.getCacheDir();
        return new File(dir, dirName);
    }

    /**
     * 返回一个UUID
     *
     * @return
     */
    public static String generateFileName() {
        // The name has no extension, only a dot and a random UUID, so each call gives a new name.
        return "." + UUID.randomUUID();
    }

    /**
     * 文件大小格式化
     *
     * @param fileLength
     * @return
     */
    public static String formatFileSize(long fileLength) {
        String result = "";
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        // Gigabyte and megabyte values show two decimals unless they are exact, e.g. 1572864 gives
        // "1.50M" and 2097152 gives "2M". Kilobytes are truncated by integer division, so 1536
        // gives "1K", and negative lengths give "0B".
        if (fileLength >= 1073741824) {
            if (fileLength % 1073741824 == 0) {
                result = fileLength / 1073741824 + "G";
            } else {
                result = decimalFormat.format(fileLength * 1.0 / 1073741824) + "G";
            }
        } else if (fileLength >= 1048576) {
            if (fileLength % 1048576 == 0) {
                result = fileLength / 1048576 + "M";
            } else {
                result = decimalFormat.format(fileLength * 1.0 / 1048576) + "M";
            }
        } else if (fileLength >= 1024) {
            result = fileLength / 1024 + "K";
        } else if (fileLength >= 0) {
            result = fileLength + "B";
        } else {
            result = "0B";
        }
        return result;
    }

    /**
     * 获取图片的旋转角度
     *
     * @param filePath
     * @return
     */
    public static Matrix getRotation(String filePath) {
        Matrix matrix = null;
        try {
            // Only the three rotation tags produce a matrix. Normal, undefined or mirrored
            // orientations and unreadable files return null, so callers must check for null.
            int rotation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            if (rotation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix = new Matrix();
                matrix.postRotate(90);
            } else if (rotation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix = new Matrix();
                matrix.postRotate(180);
            } else if (rotation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix = new Matrix();
                matrix.postRotate(270);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return matrix;
    }
}
