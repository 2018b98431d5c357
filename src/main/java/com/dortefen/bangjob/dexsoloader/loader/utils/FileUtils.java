package com.dortefen.bangjob.dexsoloader.loader.utils;

import com.dortefen.client.core.utils.MD5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File work of the plug-in loader: copy, unpack, checksum, delete.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static void copyFileUsingStream(File source, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
        }
    }

    /**
     * Unpacks the zip into the folder; the files written, or null when the zip cannot be read or
     * an entry would land outside the folder.
     */
    public static List<File> unzipFile(File zipFile, File dir) {
        List<File> files = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            String dirPath = dir.getCanonicalPath();
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                File out = new File(dir, entry.getName());
                String outPath = out.getCanonicalPath();
                if (!outPath.equals(dirPath) && !outPath.startsWith(dirPath + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(zip, os);
                }
                files.add(out);
            }
            return files;
        } catch (IOException e) {
            return null;
        }
    }

    /** The file's MD5 as lower-case hex, or null when it cannot be read. */
    public static String getMD5(File file) {
        return MD5Utils.getMD5(file);
    }

    public static void deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
