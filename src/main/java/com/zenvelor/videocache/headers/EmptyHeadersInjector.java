/*
 * Header injector that adds nothing: each call returns a new, empty, mutable map and ignores the
 * URL.
 */
package com.zenvelor.videocache.headers;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 返回没有头
 */
public class EmptyHeadersInjector implements HeaderInjector {

    @Override
    public Map<String, String> addHeaders(String url) {
        return new HashMap<>();
    }
}
