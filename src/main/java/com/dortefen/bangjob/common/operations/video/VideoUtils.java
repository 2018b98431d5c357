/*
 * Static helpers for operation videos: choosing a cache directory, copying a stream into a file,
 * checking a file against a CRC32 or MD5 value, and gating playback by network state, date range
 * and per-user records in shared preferences. recordOperationVideo writes two keys, each prefixed
 * with the current user id, which checkCurrentDayPlay and checkTargetDayPlay later compare
 * against. I/O and parse failures are printed or logged and turned into false, empty or null
 * results.
 */
package com.dortefen.bangjob.common.operations.video;

import android.os.Environment;
import android.text.TextUtils;

import com.dortefen.bangjob.App;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.MD5Utils;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.CRC32;

public class VideoUtils {
    private static final int DEFAULT_BUFFER_SIZE = 8192;//1024 * 8
    public static String TAG = "VideoUtils";

    private static final String OPERATION_VIDEO_TARGET = "operation_video_target";
    private static final String OPERATION_VIDEO = "operation_video";

    public static String getAppCacheDir() {
        String cacheDir = null;
        try {
            // External cache is used when storage is mounted or not removable, otherwise internal
            // cache; an exception before assignment, such as a null external cache dir, leaves the
            // result null.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                cacheDir = App.getApp().getExternalCacheDir().getPath();
            } else {
                cacheDir = App.getApp().getCacheDir().getPath();
            }
            Logger.tv("testAA", cacheDir + "\n" + App.getApp().getExternalCacheDir().getPath() + "\n" + App.getApp().getCacheDir().getPath());
        } catch (Exception e) {

        }
        return cacheDir;
    }

    /**
     * 将文件写入到本地
     */
    public static boolean writeStreamToFile(File file, InputStream inputStream, boolean isAppend) {
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;

        boolean isWriteOk = false;

        try {
            // A missing file is created together with its parent directories; if that fails, the
            // second exists check skips the copy and the result stays false.
            if (!file.exists()) {
                createNewFileAndParentDir(file);
            }

            if (file.exists()) {
                // isAppend true adds to the end of an existing file; false truncates it first.
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file, isAppend), DEFAULT_BUFFER_SIZE);

                bufferedInputStream = new BufferedInputStream(inputStream, DEFAULT_BUFFER_SIZE);

                byte[] temp = new byte[DEFAULT_BUFFER_SIZE];
                int length = 0;
                // Copies in 8 KB chunks, writing only the bytes actually read each time.
                while ((length = bufferedInputStream.read(temp, 0, DEFAULT_BUFFER_SIZE)) != -1) {
                    bufferedOutputStream.write(temp, 0, length);
                }

                bufferedOutputStream.flush();
                // True only after the whole stream is copied and flushed; the caller's input
                // stream is closed in finally either way.
                isWriteOk = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }

                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Logger.td(TAG, "writeByteArrayToFile.file = " + file + ", isAppend = " + isAppend + ", isWriteOk = " + isWriteOk);

        return isWriteOk;
    }

    /**
     * 创建文件及其父目录
     */
    public static boolean createNewFileAndParentDir(File file) {
        boolean isCreateParentDirOk = createParentDir(file);
        // Starts from the directory result, so a failed mkdirs is reported without trying
        // createNewFile; an existing file returns true.
        boolean isCreateNewFileOk = isCreateParentDirOk;
        if (isCreateParentDirOk && !file.exists()) {
            try {
                isCreateNewFileOk = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                isCreateNewFileOk = false;
            }
        }

        Logger.td(TAG, "createFileAndParentDir.file = " + file + ", isCreateNewFileOk = " + isCreateNewFileOk);

        return isCreateNewFileOk;
    }

    /**
     * 创建父目录
     */
    public static boolean createParentDir(File file) {
        boolean isMkdirs = true;
        // Returns true when the file or its parent already exists, and false only when mkdirs
        // fails.
        if (!file.exists()) {
            File dir = file.getParentFile();
            if (!dir.exists()) {
                isMkdirs = dir.mkdirs();
                Logger.td(TAG, "createParentDir.dir = " + dir + ", isMkdirs = " + isMkdirs);
            }
        }

        return isMkdirs;
    }

    /**
     * CRC32校验
     *
     * @param originCrc 待校验的crc校验码值
     */
    public static boolean crc32Check(File file, String originCrc) {
        String newCrc = getCrc32(file);
        // The comparison is exact on the decimal string, so originCrc must be written the same way
        // as getCrc32 writes it.
        return originCrc.equals(newCrc);
    }

    /**
     * 获取crc32校验码
     */
    public static String getCrc32(File file) {
        BufferedInputStream bufferedInputStream = null;
        String crc = "";
        try {
            CRC32 crc32 = new CRC32();
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));

            byte[] temp = new byte[DEFAULT_BUFFER_SIZE];
            int length = 0;
            while ((length = bufferedInputStream.read(temp, 0, DEFAULT_BUFFER_SIZE)) != -1) {
                crc32.update(temp, 0, length);
            }
            // getValue is an unsigned 32-bit value held in a long, so the string is a decimal from
            // 0 to 4294967295 with no sign.
            crc = String.valueOf(crc32.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return crc;
    }

    /**
     * MD5校验
     *
     * @param originMd5 待校验的md5值
     */
    public static boolean md5Check(File file, String originMd5) {
        String newMd5 = MD5Utils.getMD5(file);
        // Case is ignored, so upper- and lower-case hex digests match.
        return originMd5.equalsIgnoreCase(newMd5);
    }

    /**
     * 判断链接网络可以下载
     */
    public static boolean checkCanDownload() {
        int networkState = NetworkDetection.getNetworkState(App.getApp());
        // Only NetworkDetection states 4 and 1 allow downloading; every other state returns false.
        return (networkState == 4 || networkState == 1)
                ? true : false;
    }

    public static boolean checkDateValidity(String startScope, String endScope) {
        long systemTime = System.currentTimeMillis();
        // The start is parsed as midnight of its day in the default time zone, while the end must
        // also carry hours and minutes after a colon; the check is inclusive at both ends, and a
        // parse failure leaves it false.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd:HH:mm");
        boolean valid = false;
        try {
            Date start = simpleDateFormat.parse(startScope);
            Date end = simpleDateFormat2.parse(endScope);
            if (systemTime >= start.getTime() && systemTime <= end.getTime()) {
                valid = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return valid;
    }

    public static boolean checkCurrentDayPlay(String serverTime) {
        String currentTime = SpManager.getSP().getString(User.getInstance().getUid() + OPERATION_VIDEO);
        // True when the server value equals the one stored for this user by recordOperationVideo.
        if (!TextUtils.isEmpty(serverTime) && serverTime.equals(currentTime)) {//服务器时间是否和本地时间一致(一致则表示当天播放过)
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkTargetDayPlay(String serverTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = simpleDateFormat.format(new Date()); //系统时间
        String targetPlayDate = SpManager.getSP().getString(User.getInstance().getUid() + OPERATION_VIDEO_TARGET);
        // The compared key is today's local date followed directly by the server value, so it
        // matches only on the same calendar day with the same value recordOperationVideo stored.
        currentTime = currentTime + serverTime;
        if (!TextUtils.isEmpty(currentTime) && currentTime.equals(targetPlayDate)) {//判断当前服务器设定时间是否有值,并且等于设定的时间,如果相等,则表示是设定范围内的时间
            return true;
        } else {
            return false;
        }
    }

    public static void recordOperationVideo(String serverTIme) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = simpleDateFormat.format(new Date()); //系统时间
        currentTime = currentTime + serverTIme;
        // Stores today's date plus the value for checkTargetDayPlay, and the raw value for
        // checkCurrentDayPlay.
        SpManager.getSP().setString(User.getInstance().getUid() + OPERATION_VIDEO_TARGET, currentTime);
        SpManager.getSP().setString(User.getInstance().getUid() + OPERATION_VIDEO, serverTIme);
    }
}
