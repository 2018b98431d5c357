package com.dortefen.loginsdk.utils;

import android.database.Cursor;

import java.io.Closeable;

/** Closes streams and cursors, ignoring errors and nulls. */
public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        // Each non-null item is closed in turn. A failure on one is swallowed and does not stop
        // the rest.
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void close(Cursor cursor) {
        closeQuietly(cursor);
    }

    public static void closeCursor(Cursor cursor) {
        closeQuietly(cursor);
    }
}
