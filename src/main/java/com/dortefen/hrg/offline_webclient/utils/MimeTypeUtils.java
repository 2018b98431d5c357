package com.dortefen.hrg.offline_webclient.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Mime types of the files web packages hold, for extensions the system does not know.
 */
public class MimeTypeUtils {
    /**
     * Filled once in the static block and only read afterwards.
     */
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("html", "text/html");
        TYPES.put("htm", "text/html");
        TYPES.put("js", "application/javascript");
        TYPES.put("mjs", "application/javascript");
        TYPES.put("css", "text/css");
        TYPES.put("json", "application/json");
        TYPES.put("png", "image/png");
        TYPES.put("jpg", "image/jpeg");
        TYPES.put("jpeg", "image/jpeg");
        TYPES.put("gif", "image/gif");
        TYPES.put("webp", "image/webp");
        TYPES.put("svg", "image/svg+xml");
        TYPES.put("ico", "image/x-icon");
        TYPES.put("woff", "font/woff");
        TYPES.put("woff2", "font/woff2");
        TYPES.put("ttf", "font/ttf");
        TYPES.put("mp3", "audio/mpeg");
        TYPES.put("mp4", "video/mp4");
    }

    /**
     * The type of the extension, null when it is not known.
     */
    public static String guessMimeTypeFromExtension(String extension) {
        // Lower-cased in the root locale, so "PNG" matches and the device language cannot change
        // the letters.
        return extension == null ? null : TYPES.get(extension.toLowerCase(Locale.ROOT));
    }
}
