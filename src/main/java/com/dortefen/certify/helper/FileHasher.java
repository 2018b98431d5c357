package com.dortefen.certify.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * File checksums, and the description of a resource download checked by one.
 */
public final class FileHasher {

    /** A file to fetch from url through cacheDir into targetDir, accepted only with this md5. */
    public static class DownloadTask2 {
        /**
         * The md5 is compared against getFileMd5(), so it must be lower-case hex to match.
         */
        public String url;
        public File cacheDir;
        public File targetDir;
        public String md5;
    }

    private FileHasher() {
    }

    /** The file's MD5 as lower-case hex, or null when it cannot be read. */
    public static String getFileMd5(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // Reads until read() gives -1 at the end of the file, feeding each chunk of up to 8192
            // bytes to the digest.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return Md5Util.toHex(digest.digest());
        } catch (Exception e) {
            return null;
        } finally {
            // in stays null when the file could not be opened.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                    // closing a read stream
                }
            }
        }
    }
}
