package com.dortefen.bangjob.operations.utils;

/**
 * Picture addresses for Fresco.
 */
public final class FrescoUtils {

    private FrescoUtils() {
    }

    /** The WebP form of a .png or .jpg picture (the same name ending in .webp); others as they are. */
    public static String getWebpPicUrl(String url) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        String path = query < 0 ? url : url.substring(0, query);
        String rest = query < 0 ? "" : url.substring(query);
        String lower = path.toLowerCase();
        for (String ext : new String[]{".png", ".jpg", ".jpeg"}) {
            if (lower.endsWith(ext)) {
                return path.substring(0, path.length() - ext.length()) + ".webp" + rest;
            }
        }
        return url;
    }
}
