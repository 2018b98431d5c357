package com.dortefen.xxzl.common.request;

import com.dortefen.xxzl.common.net.http.HttpError;

import java.io.IOException;

/**
 * Where an HttpConnection puts the response body: reset before each try, the bytes as they
 * come, then onComplete; the result and error are read after.
 */
public interface DownloadListener {

    /**
     * Called before each try, so bytes of a failed try are dropped.
     */
    void reset();

    /**
     * Only the first length bytes of data are valid.
     */
    void write(byte[] data, int length) throws IOException;

    void onComplete(boolean ok);

    Object getResult();

    HttpError getError();
}
