/*
 * Produces the headers for a request from its hash code, URL, existing headers and params.
 */
package com.dortefen.hrg.platform.api.network;

import java.util.Map;

public interface IHeaderFactory {

    Map<String, String> getHeaders(String hashCode, String url, Map<String, String> headers, Map<String, Object> params);
}
