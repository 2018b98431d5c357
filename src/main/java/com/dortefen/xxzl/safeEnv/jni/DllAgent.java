/*
 * Loads the xsafeEnv native library and exposes its indexed check.
 */
package com.dortefen.xxzl.safeEnv.jni;

public class DllAgent {

  static {
    System.loadLibrary("xsafeEnv");
  }

  public static native String checkByFunction(int index);
}
