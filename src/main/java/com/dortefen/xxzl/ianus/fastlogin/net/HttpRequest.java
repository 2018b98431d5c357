/*
 * Describes one request for HttpConnection: URL, method, headers and body bytes, with the body
 * written only for POST.
 */
package com.dortefen.xxzl.ianus.fastlogin.net;

import java.util.HashMap;

public abstract class HttpRequest
{
    public abstract byte[] getBody();
    public abstract HashMap getHeaders();
    public abstract String getMethod();
    public abstract String getUrl();
}
