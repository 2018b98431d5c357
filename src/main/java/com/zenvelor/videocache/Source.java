package com.zenvelor.videocache;

/**
 * Where the bytes of a url come from.
 */
public interface Source {

    /** Opens the source at the given byte offset. */
    void open(long offset) throws ProxyCacheException;

    /** The total length in bytes, or -1 when it cannot be known. */
    long length() throws ProxyCacheException;

    /**
     * Releases what open acquired.
     */
    void close() throws ProxyCacheException;

    String getUrl();

    String getMime();
}
