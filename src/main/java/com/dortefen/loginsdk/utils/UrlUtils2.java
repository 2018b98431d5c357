package com.dortefen.loginsdk.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.dortefen.loginsdk.login.LoginSettings;

import java.util.Map;

/** Joins and takes apart the passport server's URLs. */
public final class UrlUtils2 {
    private UrlUtils2() {
    }

    /** base and path with exactly one slash between them. */
    public static String join(String base, String path) {
        // When one side is null or empty, the other is returned. e.g. ("a/", "/b") and ("a", "b")
        // both give "a/b".
        if (TextUtils.isEmpty(base)) {
            return path;
        }
        if (TextUtils.isEmpty(path)) {
            return base;
        }
        boolean baseSlash = base.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        if (baseSlash && pathSlash) {
            return base + path.substring(1);
        }
        return baseSlash || pathSlash ? base + path : base + "/" + path;
    }

    /** An endpoint of one third-party platform or source: the URL with that name as last part. */
    public static String buildUrl(String url, String name) {
        return join(url, name);
    }

    /** A passport URL made whole: a relative one is put under the passport host. */
    public static String buildUrl(String url) {
        return processUrl(url);
    }

    public static String processUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return join(LoginSettings.passportHost, url);
    }

    public static String buildUrlWithParams(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        // Existing query parameters are kept, and the new keys and values are encoded and appended
        // in map order.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /** The host setting ends with a slash, so that paths can follow it. */
    public static String formatHost(String host) {
        // e.g. "h" becomes "h/", while "h/" is returned unchanged.
        if (TextUtils.isEmpty(host) || host.endsWith("/")) {
            return host;
        }
        return host + "/";
    }

    /** The host of a URL; a bare domain is returned as it is. */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String host = Uri.parse(url).getHost();
        // A string with no scheme parses without a host, so it is returned as given.
        return TextUtils.isEmpty(host) ? url : host;
    }

    public static String getUrlPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Returns an empty string, never null, for empty input or a URL with no path.
        String path = Uri.parse(url).getPath();
        return path == null ? "" : path;
    }

    /** A cookie domain from a URL or domain: its host, without port or path. */
    public static String normalizeDomain(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return domain;
        }
        // Without "://" the whole string is treated as the host, then cut at the first '/' and
        // ':'. e.g. "a.b:8080/x" gives "a.b".
        String host = domain.contains("://") ? Uri.parse(domain).getHost() : domain;
        if (host == null) {
            return domain;
        }
        int cut = host.indexOf('/');
        if (cut >= 0) {
            host = host.substring(0, cut);
        }
        cut = host.indexOf(':');
        return cut >= 0 ? host.substring(0, cut) : host;
    }
}
