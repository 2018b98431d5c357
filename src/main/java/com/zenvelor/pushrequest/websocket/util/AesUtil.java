package com.zenvelor.pushrequest.websocket.util;

/**
 * Encrypts what the live-room websocket sends; the native code is the library that
 * WLiveRequestKit loads ("aesEncrypt").
 */
public class AesUtil {

    /**
     * Throws UnsatisfiedLinkError if called before the native library is loaded.
     */
    public static native String getEncryptText(String text);
}
