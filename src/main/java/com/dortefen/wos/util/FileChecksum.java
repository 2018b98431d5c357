package com.dortefen.wos.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * File facts for an upload (existence, size, CRC32 checksum) and the reading of a server reply.
 */
public final class FileChecksum {

    private FileChecksum() {
    }

    /** CRC32 of the file's content, -1 when it cannot be read. */
    public static long checksum(String path) {
        // A directory or an empty path counts as no file.
        if (!fileExists(path)) {
            return -1;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            CRC32 crc = new CRC32();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                crc.update(buffer, 0, len);
            }
            // A CRC32 lies between 0 and 2^32-1, so -1 cannot be mistaken for a checksum. An empty
            // file gives 0.
            return crc.getValue();
        } catch (Exception e) {
            return -1;
        } finally {
            CloseUtils.close(in);
        }
    }

    public static boolean exists(String path) {
        return fileExists(path);
    }

    public static boolean fileExists(String path) {
        // Only a regular file counts; a directory gives false.
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** Length in bytes, -1 when there is no such file. */
    public static long fileSize(String path) {
        // An existing empty file gives 0, which is distinct from -1.
        return fileExists(path) ? new File(path).length() : -1;
    }

    /** The text of an error reply; "" when the server sent no body. */
    public static String readErrorString(InputStream in) {
        // The error stream is null when the server sent no body.
        if (in == null) {
            return "";
        }
        try {
            return readString(in);
        } catch (Exception e) {
            // A failed read also gives "", so a missing error text never hides the HTTP code.
            return "";
        }
    }

    /**
     * Reads the whole stream into memory and decodes it as UTF-8. Closing the stream is left to
     * the caller.
     */
    public static String readString(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
