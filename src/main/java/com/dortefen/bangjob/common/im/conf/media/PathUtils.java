package com.dortefen.bangjob.common.im.conf.media;

import android.text.TextUtils;

/**
 * Paths of the chat's media files.
 */
public final class PathUtils {

    private static final String FILE_SCHEME = "file://";

    private PathUtils() {
    }

    /**
     * The file path of a picture given as a path or a file uri.
     */
    public static String getImagePath(String uri) {
        if (TextUtils.isEmpty(uri)) {
            // A null or empty uri comes back unchanged.
            return uri;
        }
        return uri.startsWith(FILE_SCHEME) ? uri.substring(FILE_SCHEME.length()) : uri;
    }
}
