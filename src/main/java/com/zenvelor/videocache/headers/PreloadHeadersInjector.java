/*
 * Supplies headers for preload requests from one map that lives across calls. Headers added by the
 * caller accumulate in it, and each addHeaders call sets the preload marker and returns that same
 * map, not a copy.
 */
package com.zenvelor.videocache.headers;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 添加预加载头, 默认User-req_from=preload， 支持自己添加header,默认不重复添加重复的header
 */
public class PreloadHeadersInjector implements HeaderInjector {

    private HashMap<String, String> headers = new HashMap<>();

    /**
     * 添加预加载其他头
     *
     * @param otherHeaders
     */
    public void addOtherHeaders(Map<String, String> otherHeaders) {
        if (otherHeaders == null) {
            return;
        }
        // A key that is already present is replaced. A User-req_from value given here is
        // overwritten on the next addHeaders call.
        headers.putAll(otherHeaders);
    }

    @Override
    public Map<String, String> addHeaders(String url) {
        headers.put("User-req_from", "preload");
        return headers;
    }
}
