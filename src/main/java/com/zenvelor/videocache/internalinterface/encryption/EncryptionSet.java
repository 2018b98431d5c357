/*
 * Holds, for one URL, the callback that obtains data, the last data it returned and the scheme
 * that checks and formats that data. Encryption reads and replaces these fields while holding its
 * map lock.
 */
package com.zenvelor.videocache.internalinterface.encryption;

import com.zenvelor.encryptscheme.EncrytionScheme;
import com.zenvelor.videocache.HttpProxyCacheServer;

public class EncryptionSet<T> {
    /**
     * Raw type, so nothing ties the callback's data type to T.
     */
    private HttpProxyCacheServer.EncrytionCallback mCallback;
    private T mData;
    private EncrytionScheme<T> mEncrytionScheme;


    public EncryptionSet(HttpProxyCacheServer.EncrytionCallback callback, T data) {
        this.mCallback = callback;
        this.mData = data;
    }


    public EncryptionSet(HttpProxyCacheServer.EncrytionCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Callback and data stay null when a set starts from a scheme alone.
     */
    public EncryptionSet(EncrytionScheme<T> encrytionScheme) {
        this.mEncrytionScheme = encrytionScheme;
    }

    public HttpProxyCacheServer.EncrytionCallback getCallback() {
        return mCallback;
    }

    public void setCallback(HttpProxyCacheServer.EncrytionCallback callback) {
        this.mCallback = callback;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        this.mData = data;
    }

    public EncrytionScheme<T> getEncrytionScheme() {
        return mEncrytionScheme;
    }

    public void setEncrytionScheme(EncrytionScheme encrytionScheme) {
        this.mEncrytionScheme = encrytionScheme;
    }

    @Override
    public String toString() {
        // Encryption logs sets through this, so the cached data and callback appear in its
        // messages.
        return "EncryptionSet{" +
                "mCallback=" + mCallback +
                ", mData=" + mData +
                ", mEncrytionScheme=" + mEncrytionScheme +
                '}';
    }
}
