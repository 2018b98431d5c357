package com.zenvelor.videocache;

/**
 * A failure of the proxy cache: the source, the cache file or the client connection.
 */
public class ProxyCacheException extends Exception {

    public ProxyCacheException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying exception as the cause, as UrlEncoder and FileCache pass it.
     */
    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
