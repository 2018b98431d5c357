/*
 * Static file helpers for the SDK: recursive delete, reading assets or files fully into memory,
 * MD5 hex digests, creating, writing and appending files, and choosing an app-private directory.
 * readToBytes feeds readToString and getMd5(String), which hashes through getMd5(byte[]). Most
 * helpers report failure by returning null, false or an empty string instead of throwing. delete
 * and createFile are synchronized on the class.
 */
package com.dortefen.xxzl.sauron.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {
    private static final String TAG = "FileUtils";

    public static synchronized boolean delete(final File file) {

        // A null file counts as already deleted.
        if (file == null) {
            return true;
        }
        try {
            // Children go first, depth first, because File.delete cannot remove a non-empty
            // directory; the first child that fails stops the walk and returns false, leaving the
            // rest in place.
            if (file.isDirectory()) {
                final File[] children = file.listFiles();
                // listFiles gives null on an I/O error, and the directory's own delete is then
                // still attempted below.
                if (children != null) {
                    for (final File f : children) {
                        if (!delete(f)) {
                            return false;
                        }
                    }
                }
            }
            // A file that has already vanished counts as success.
            return !file.exists() || file.delete();
        } catch (final Throwable e) {
            return false;
        }
    }

    public static synchronized boolean delete(final String path) {
        return delete(new File(path));
    }

    public static byte[] readAssetsToBytes(Context context, String fileName) {
        BufferedInputStream bufferedInputStream;
        AssetManager assets = context.getAssets();
        byte[] readBytes;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            // A missing asset gives null at once.
            bufferedInputStream = new BufferedInputStream(assets.open(fileName));
        } catch (IOException e) {
            return null;
        }

        try {
            byte[] buf = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1, then takes the collected bytes.
            while (true) {
                int count = bufferedInputStream.read(buf, 0, buf.length);
                if (-1 != count) {
                    byteArrayOutputStream.write(buf, 0, count);
                } else {
                    readBytes = byteArrayOutputStream.toByteArray();
                    break;
                }
            }
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                byteArrayOutputStream.close();
            } catch (IOException ignored) {
            }
        }
        return readBytes;
    }

    public static String readToString(final String pathName) {
        return new String(readToBytes(pathName));
    }

    public static byte[] readToBytes(final String pathName) {
        byte[] readBytes;
        final File path = new File(pathName);
        // Missing or unreadable files give null instead of an exception.
        if (!path.exists()) {
            return null;
        }
        if (!path.canRead()) {
            return null;
        }

        // Presizing the buffer to the file length lets a typical file be collected without the
        // buffer growing.
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream((int) path.length());
        BufferedInputStream bufferedInputStream;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(path));
        } catch (final IOException e) {
            return null;
        }
        try {
            final byte[] buf = new byte[1024];
            while (true) {
                final int count = bufferedInputStream.read(buf, 0, buf.length);
                if (-1 != count) {
                    byteArrayOutputStream.write(buf, 0, count);
                } else {
                    readBytes = byteArrayOutputStream.toByteArray();
                    break;
                }
            }
        } catch (final IOException e) {
            return null;
        } finally {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                byteArrayOutputStream.close();
            } catch (final IOException ignored) {
            }
        }
        return readBytes;
    }

    public static String getFileMD5(final File file) {
        // Directories and missing paths give null.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        final byte[] buffer = new byte[1024];
        try {
            digest = MessageDigest.getInstance("MD5");
            final FileInputStream in = new FileInputStream(file);
            while (true) {

                final int len = in.read(buffer, 0, 1024);
                if (len == -1) {
                    break;
                }
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (final Throwable e) {
            return null;
        }
        // Signum 1 reads the 16-byte digest as a non-negative number, so the hex has no minus
        // sign; e.g. a digest starting 0x00 0x1a still prints as "001a..." thanks to the padding
        // below.
        final BigInteger bigInt = new BigInteger(1, digest.digest());
        // Zero-padded to 32 hex characters.
        return String.format("%032x", bigInt);
    }

    public static synchronized File createFile(final String filePartName) {

        // Null or empty names give null.
        if (TextUtils.isEmpty(filePartName)) {
            return null;
        }
        try {
            final File file = new File(filePartName);
            // An existing regular file is returned as is, with its contents untouched.
            if (file.isFile()) {
                return file;
            }
            final File parentFile = file.getParentFile();
            // A bare name with no parent directory yields null, since only paths with a parent are
            // created.
            if (parentFile != null) {
                // Missing parent directories are made first; createNewFile returns false if the
                // path appeared meanwhile, and null is then returned.
                if (parentFile.isDirectory() || parentFile.mkdirs())
                    if (file.createNewFile()) {
                        return file;
                    }
            }
        } catch (final Throwable ignored) {

        }
        return null;
    }

    public static boolean exist(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    public static void writeBytes(byte[] bytes, String filePath) {
        if (bytes == null || filePath == null) {
            return;
        }

        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            // Without an append flag the file is overwritten, unlike writeToFile, which appends;
            // errors are dropped silently.
            fos = new FileOutputStream(file);
            fos.write(bytes);
        } catch (Throwable ignored) {
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    public static String getMd5(String filePath) {
        // A missing file gives an empty string, and so does an empty or unreadable one through
        // getMd5(byte[]).
        if (FileUtils.exist(filePath)) {
            return getMd5(FileUtils.readToBytes(filePath));
        }
        return "";
    }

    public static String getMd5(byte[] bytes) {
        // Null or empty input yields "" rather than the MD5 of empty data.
        if (bytes == null || bytes.length <= 0) {
            return "";
        }
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            BigInteger bigInt = new BigInteger(1, md.digest());
            // Same as getFileMD5, the hex is zero-padded to 32 characters.
            result = String.format("%032x", bigInt);
        } catch (NoSuchAlgorithmException ignored) {
        }
        return result;
    }

    public static void writeToFile(String content, String path) {
        FileWriter fw = null;
        try {
            // The true flag opens in append mode, so repeated calls add to the end of the file.
            fw = new FileWriter(path, true);
            fw.write(content);
            fw.flush();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public static String getAppPrivateFilePath(Context context, String path) {
        String directoryPath;
        //判断SD Card是否存在，并且是否具有读写权限
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Android creates the external files directory for this path when it is returned.
            directoryPath = context.getExternalFilesDir(path).getAbsolutePath();
        }
        else {
            //内部路径
            directoryPath = context.getFilesDir() + File.separator + path;
        }

        // The internal branch's directory is created here when missing; the path is returned
        // either way.
        File file = new File(directoryPath);
        if (!file.exists()) {
            //若不存在，创建目录
            file.mkdirs();
        }
        return directoryPath;
    }
}
