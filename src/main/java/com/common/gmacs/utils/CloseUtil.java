package com.common.gmacs.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams in finally blocks without a try of their own.
 */
public final class CloseUtil {
    private CloseUtil() {
    }

    /**
     * A null closeable is skipped; an error while closing is only logged.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            GLog.e("CloseUtil", e);
        }
    }

    /**
     * Same as closeQuietly: a null closeable is skipped, and a failure to close is logged, not
     * thrown.
     */
    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }
}
