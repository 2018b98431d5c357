/*
 * Returns a new, empty HashMap on every call and ignores the path, the method, the existing
 * headers and the params, so each caller gets its own mutable map.
 */
package com.dortefen.bangjob.job.publish;

import com.dortefen.hrg.platform.api.network.IHeaderFactory;

import java.util.HashMap;
import java.util.Map;

public class HeaderFactoryImpl implements IHeaderFactory {

    @Override
    public Map<String, String> getHeaders(String path, String method, Map<String, String> requestHeader, Map<String, Object> requestParams) {
        return new HashMap<>();
    }
}
