package com.dortefen.client.core.utils;


public class CloseUtils {

    /**
     * Closes each one that is not null, ignoring failures.
     */
    public static void closeQuietly(AutoCloseable... closeables) {
        // A null array is allowed and null entries are skipped. One close that throws does not
        // stop the rest.
        if (closeables == null) {
            return;
        }
        for (AutoCloseable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

}
