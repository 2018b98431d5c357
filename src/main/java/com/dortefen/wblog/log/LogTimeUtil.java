/*
 * Date helpers used for log names and timestamps, plus a free-space check. Each thread gets its
 * own SimpleDateFormat through ThreadLocal, because that class is not thread-safe.
 */
package com.dortefen.wblog.log;

import android.os.StatFs;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogTimeUtil {

    private static final ThreadLocal<SimpleDateFormat> dateFormat
            = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            // Eight digits for year, month and day with no separators, in the default time zone.
            return new SimpleDateFormat("yyyyMMdd");
        }
    };

    public static String formatDate(long time) {
        SimpleDateFormat format = dateFormat.get();
        if (format != null) {
            return format.format(new Date(time));
        }
        return "";
    }

    /**
     * Returns null when the text does not match the pattern or parsing fails.
     */
    public static Date parseDate(String date) {
        try {
            SimpleDateFormat format = dateFormat.get();
            if (format != null) return format.parse(date);
        } catch (Exception e) {
        }
        return null;
    }

    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat
            = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            // Millisecond-precision timestamp of the current time.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        }
    };

    public static String formatDateTime() {
        SimpleDateFormat format = dateTimeFormat.get();
        if (format != null) {
            return format.format(new Date());
        }
        return "";
    }

    /**
     * Bytes available at the path, computed as available blocks times block size; for example,
     * 1000 blocks of 4096 bytes give 4,096,000. Returns -1 when StatFs throws, such as for a
     * missing path.
     */
    public static long getFreeSpace(String path) {
        long freeSize = -1L;
        try {
            StatFs statfs = new StatFs(path);
            long nBlocSize = statfs.getBlockSize();
            long nAvailaBlock = statfs.getAvailableBlocks();
            freeSize = nAvailaBlock * nBlocSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return freeSize;

    }
}
