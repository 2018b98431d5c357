/*
 * Contract for supplying extra request headers, as a name-to-value map, for a given URL.
 */
package com.zenvelor.videocache.headers;

import java.util.Map;

/**
 * @Description: 注入请求头
 */
public interface HeaderInjector {
    Map<String, String> addHeaders(String url);
}
