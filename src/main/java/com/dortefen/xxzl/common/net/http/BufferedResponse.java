/*
 * Collects a download's bytes in memory and turns them into text on demand. reset must run before
 * the first write, because it creates the buffer. decode picks a cipher from the first byte,
 * transforms the whole buffer, builds a string and caches it, and getResult returns that string.
 */
package com.dortefen.xxzl.common.net.http;

import java.io.ByteArrayOutputStream;

import com.dortefen.xxzl.common.net.crypto.CipherFactory;
import com.dortefen.xxzl.common.request.DownloadListener;

public class BufferedResponse implements DownloadListener {

    private CipherFactory.Cipher2 cipher;
    private ByteArrayOutputStream buffer = null;
    private String cachedText = null;

    @Override
    public void reset() {
        if (buffer == null)
            buffer = new ByteArrayOutputStream(1024);
        buffer.reset();
    }

    @Override
    public void onComplete(boolean ok) {
    }

    @Override
    public void write(byte[] data, int length) {
        buffer.write(data, 0, length);
    }

    public byte[] getBytes() {
        return buffer.toByteArray();
    }

    public String decode() {
        if (cachedText == null) {
            // An empty body makes getBytes()[0] throw ArrayIndexOutOfBoundsException.
            cipher = CipherFactory.createWithMode(getBytes()[0]);
            // The transformed bytes become a String in the platform default charset. Later calls
            // return this cached value without decoding again.
            cachedText = new String(cipher.transform(getBytes()));
        }
        return cachedText;
    }

    @Override
    public Object getResult() {
        return decode();
    }

    @Override
    public HttpError getError() {
        return null;
    }

};
