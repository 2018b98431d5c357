package com.dortefen.client.share.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * What an image address of a share is (web url or resource id), and query parameters of urls.
 */
public class UrlUtils {

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * A resource image is given as its numeric id.
     */
    public static boolean isResUrl(String url) {
        // The empty check matters because isDigitsOnly returns true for "".
        return !TextUtils.isEmpty(url) && TextUtils.isDigitsOnly(url);
    }

    public static String getValueFromUrl(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // getQueryParameter throws for a uri that is not hierarchical, such as "mailto:x".
            return Uri.parse(url).getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    public static String urlAddParam(String url, String key, String value) {
        if (url == null) {
            return null;
        }
        int hash = url.indexOf('#');
        // The fragment goes back after the new pair: "a?x=1#top" gives "a?x=1&k=v#top".
        String fragment = hash >= 0 ? url.substring(hash) : "";
        String base = hash >= 0 ? url.substring(0, hash) : url;
        // A trailing "?" or "&" gets no second separator: "a?" gives "a?k=v".
        String separator = base.contains("?") ? (base.endsWith("?") || base.endsWith("&") ? "" : "&") : "?";
        return base + separator + Uri.encode(key) + "=" + Uri.encode(value == null ? "" : value) + fragment;
    }
}
