package com.dortefen.xxzl.xznet;

import java.net.URLConnection;

/**
 * The open connection that a request runs on.
 */
public final class XZConnection {

    public final URLConnection urlConnection;

    /**
     * The wrapper adds no state; it holds only the connection it is given.
     */
    public XZConnection(URLConnection urlConnection) {
        this.urlConnection = urlConnection;
    }
}
