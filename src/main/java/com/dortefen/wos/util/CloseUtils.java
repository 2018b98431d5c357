package com.dortefen.wos.util;

import java.io.Closeable;

/**
 * Closes streams whose close errors do not matter.
 */
public final class CloseUtils {

    private CloseUtils() {
    }

    public static void close(Closeable closeable) {
        // A null stream is allowed, so callers can close in finally without checking.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
            // nothing more to release
        }
    }
}
