/*
 * Loads the native aesWrtcEncrypt library once, on class load, and exposes its init and
 * text-encryption calls.
 */
package com.dortefen.wrtc;

public class EncryptHelper {

  static {
    System.loadLibrary("aesWrtcEncrypt");
  }

  public static native int init(String salt,String version);
  public static native String getEncryptText(String content);
}
