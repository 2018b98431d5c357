package com.dortefen.client.core.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

public class FileUtil {

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Size in bytes, 0 when the file is not there.
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        // Also 0 for a folder.
        return file.isFile() ? file.length() : 0;
    }

    public static long getDirSize(String path) {
        return sizeOf(new File(path));
    }

    /**
     * Counts file lengths recursively. A folder counts only through its content, and one that
     * cannot be listed counts 0.
     */
    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * The size the server gives for the url, -1 when it gives none.
     */
    public static long getRemoteFileSize(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // HEAD asks for the headers only, not the body.
            conn.setRequestMethod("HEAD");
            // -1 when the length header is absent or too large for an int.
            return conn.getContentLength();
        } catch (IOException e) {
            return -1;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    public static String getAppCacheDir(Context context) {
        // External cache is null when external storage is unavailable, so the internal cache is
        // used.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Deletes the file or folder at the path with all it holds.
     */
    public static void deleteDir(String path) {
        if (path != null) {
            deleteFileDir(new File(path));
        }
    }

    public static void deleteFileDir(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first because File.delete fails on a folder that is not empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileDir(child);
            }
        }
        file.delete();
    }

    public static boolean deleteFile(File file) {
        return file != null && file.isFile() && file.delete();
    }

    /**
     * Deletes everything in the folder but the kept file.
     */
    public static void deleteBrotherFile(File dir, File keep) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // File.equals compares paths, so keep must have the same path form as the children
            // listed from dir.
            if (!child.equals(keep)) {
                deleteFileDir(child);
            }
        }
    }

    /**
     * Deletes the oldest files of the folder until what it holds and the coming size fit in
     * maxSize.
     */
    public static void deleteCache(String dirPath, long comingSize, long maxSize) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        // Oldest first, by last-modified time.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Measured once, then reduced by each deleted entry. With a max of 100, a coming size of
        // 30 and files of 40 (oldest) and 50, 120 is over the max, so the 40 goes and 80 fits.
        long size = getDirSize(dirPath);
        for (File file : files) {
            if (size + comingSize <= maxSize) {
                break;
            }
            size -= sizeOf(file);
            deleteFileDir(file);
        }
    }

    public static boolean movedFile(String srcPath, String dirPath, String name) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // renameTo does not copy between file systems. It returns false there.
        return new File(srcPath).renameTo(new File(dir, name));
    }

    public static void createParentDir(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    public static boolean createNewFileAndParentDir(File file) {
        createParentDir(file);
        try {
            // Also false when the file already exists.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeStringToFile(File file, String content, boolean append) {
        createParentDir(file);
        // FileWriter uses the platform default charset, which is UTF-8 on Android.
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeBytesToFile(File file, byte[] bytes) {
        createParentDir(file);
        // Replaces any existing content.
        try (FileOutputStream output = new FileOutputStream(file)) {
            output.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The file's text, null when it cannot be read.
     */
    public static String readFileToString(File file) {
        // The buffer is sized by the length before opening. A missing file has length 0 and then
        // fails to open, giving null.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream input = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = input.read(bytes, read, bytes.length - read);
                // Stops at an early end of the stream. Bytes not read stay zero.
                if (n < 0) break;
                read += n;
            }
        } catch (IOException e) {
            return null;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Saves the picture in the public pictures folder; null when it cannot be written.
     */
    public static File savePicAlbum(byte[] bytes, String name) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        return writeBytesToFile(file, bytes) ? file : null;
    }
}
