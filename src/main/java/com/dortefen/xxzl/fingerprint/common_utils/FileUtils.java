/*
 * Static file helpers: recursive deletion, reading an asset or a file fully into a byte array
 * through a 1 KB buffer, scanning a text file line by line with StringUtil.hasOneof, hashing a
 * file to a hex MD5 string, and picking an app-private directory. The read and hash helpers return
 * null on failure instead of throwing, while delete and fileContains return false. The remaining
 * methods and the constructor pass their arguments, with a fixed integer, to JniLib1682500762.
 */
package com.dortefen.xxzl.fingerprint.common_utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.fort.andJni.JniLib1682500762;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileUtils {
    private static final String TAG = "FileUtils";

    
    /**
     * Deletes depth-first, removing children before their directory, because File.delete fails on
     * a non-empty directory. A null or already missing file counts as success. The first child
     * that fails stops the walk and returns false, leaving earlier siblings deleted, and any
     * Throwable also gives false. Static synchronized, so it shares the class lock with createFile
     * and delete(String).
     */
    public static synchronized boolean delete(File f) {
        if (f == null) {
            return true;
        }
        try {
            if (f.isDirectory()) {
                File[] files = f.listFiles();

                // listFiles returns null when the directory can't be listed, and the directory
                // itself is still tried.
                if (files != null) {
                    for (File subFile : files) {
                        if (!delete(subFile)) {
                            return false;
                        }
                    }
                }
            }

            return f.exists() ? f.delete() : true;
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Returns null if the asset can't be opened or read; both streams are closed in finally and
     * close errors are ignored.
     */
    public static byte[] readAssetsToBytes(Context context, String filename) {
        AssetManager assetManager = context.getAssets();
        BufferedInputStream in = null;
        ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
        try {
            in = new BufferedInputStream(assetManager.open(filename));
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                dataStream.write(buffer, 0, len);
            }
            return dataStream.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                dataStream.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * True at the first line containing any entry of strs. False when nothing matches, strs is
     * null or empty, or opening or reading throws, in which case the trace is printed. Empty lines
     * never match, because hasOneof rejects empty content.
     */
    public static boolean fileContains(String filePath, String[] strs) {
        try {
            String str = "";
            BufferedReader br = null;
            FileReader fileReader = null;
            fileReader = new FileReader(filePath);
            br = new BufferedReader(fileReader);
            while ((str = br.readLine()) != null) {
                if (StringUtil.hasOneof(str, strs)) {
                    br.close();
                    fileReader.close();
                    return true;
                }
            }
            br.close();
            fileReader.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when the file is missing, unreadable, or reading throws an IOException, such as
     * when the path is a directory. The output buffer is presized to the file length so it needn't
     * grow.
     */
    public static byte[] readToBytes(String filename) {
        byte[] ret = null;
        File file = new File(filename);
        if (!file.exists()) {
            return ret;
        }
        if (!file.canRead()) {
            return ret;
        }
        BufferedInputStream in = null;
        ByteArrayOutputStream dataStream = new ByteArrayOutputStream((int) file.length());

        try {
            in = new BufferedInputStream(new FileInputStream(file));
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                dataStream.write(buffer, 0, len);
            }
            return dataStream.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                dataStream.close();
            } catch (IOException e) {

            }
        }
    }

    /**
     * Returns null for anything but a regular file, or on any read error. The digest becomes a
     * non-negative BigInteger, and %032x pads it back to 32 lowercase hex digits, so a digest
     * starting with byte 0x0a prints as "0a…" and not "a…".
     */
    public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        // 缓冲区
        byte[] buffer = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Throwable e) {
            return null;
        }
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%032x", bigInt);
    }

    /**
     * Uses getExternalFilesDir(fileParentDir) when external storage is mounted, otherwise
     * filesDir/fileParentDir. It creates the directory when absent and returns the path.
     */
    public static String getAppPrivateFilePath(Context context, String fileParentDir) {
        String filePath;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File dir = context.getExternalFilesDir(fileParentDir);
            filePath = dir.getAbsolutePath();
        } else {
            File cacheDir = context.getFilesDir();
            filePath = cacheDir + File.separator + fileParentDir;
        }

        File resultFile = new File(filePath);
        if (!resultFile.exists()) {
            resultFile.mkdirs();
        }
        return filePath;
    }

    /**
     * A read-only mount reports a different state, so it returns false.
     */
    public static boolean isExitSDcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public FileUtils() {
        JniLib1682500762.cV(this, 37);
    }

    /**
     * Shares the class lock with both delete overloads.
     */
    public static synchronized File createFile(String path) {
        return (File) JniLib1682500762.cL(path, 38);
    }

    public static synchronized boolean delete(String path) {
        return JniLib1682500762.cZ(path, 39);
    }

    public static boolean exist(String path) {
        return JniLib1682500762.cZ(path, 40);
    }

    public static String getMd5(String content) {
        return (String) JniLib1682500762.cL(content, 41);
    }

    public static String getMd5(byte[] data) {
        return (String) JniLib1682500762.cL(data, 42);
    }

    public static String readToString(String filename) {
        return (String) JniLib1682500762.cL(filename, 43);
    }

    public static void writeBytes(byte[] data, String filename) {
        JniLib1682500762.cV(data, filename, 44);
    }

    public static void writeToFile(String content, String filename) {
        JniLib1682500762.cV(content, filename, 45);
    }
}
