/*
 * Describes one HTTP request for HttpConnection: URL, method string, optional body bytes and
 * header map.
 */
package com.dortefen.xxzl.vcode.connection;

import java.util.HashMap;

public abstract class ProtocolRequest {

    public abstract String getUrl();

    public abstract String getMethod();

    public abstract byte[] getBody();

    public abstract HashMap<String, String> getHeaders();
}
