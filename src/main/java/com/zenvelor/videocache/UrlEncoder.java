package com.zenvelor.videocache;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Urls as one path segment of a proxy url, and back.
 */
public class UrlEncoder {

    /**
     * URLEncoder also escapes '/', '?' and '&', so the whole url fits in one path segment. A space
     * becomes '+', which decode turns back into a space.
     */
    public static String encode(String url) throws ProxyCacheException {
        try {
            return URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new ProxyCacheException("Error encoding url", e);
        }
    }

    public static String decode(String url) throws ProxyCacheException {
        try {
            return URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new ProxyCacheException("Error decoding url", e);
        }
    }
}
