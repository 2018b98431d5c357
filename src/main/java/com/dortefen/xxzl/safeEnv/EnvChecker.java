/*
 * Exposes nineteen static getters that each pass a fixed index, 0 through 18, to the native
 * DllAgent.checkByFunction and return its string unchanged. Loading the class first initializes
 * WLog with the current Application, which is found by reflection.
 */
package com.dortefen.xxzl.safeEnv;

import android.app.Application;
import android.content.Context;

import com.dortefen.wblog.WLog;
import com.dortefen.xxzl.safeEnv.jni.DllAgent;

/** Each getter returns the result of the native environment check with the given index. */
public class EnvChecker {

  /**
   * Cached Application. It stays null if the reflective lookup fails, and the lookup is tried
   * again on the next getContext call.
   */
  private static Application myContext;

  static {
    // Runs once when the class loads, before any getter reaches native code. WLog.init receives
    // null if the Application could not be found.
    if (!WLog.isInit()) WLog.init(getContext());
  }

  private static Context getContext() {
    // Locking on the class stops two threads from both doing the lookup while myContext is still
    // null.
    synchronized (EnvChecker.class) {
      if (myContext == null) {
        try {
          // ActivityThread.currentApplication is a hidden framework method, so it is called by
          // reflection. A failure is only printed and leaves myContext null.
          myContext =
              (Application)
                  (Class.forName("android.app.ActivityThread")
                      .getMethod("currentApplication")
                      .invoke(null));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return myContext;
  }

  public static String getAppSign() {
    // Index 0. Each later getter uses the next index in the order shown, ending with 18.
    return DllAgent.checkByFunction(0);
  }

  public static String getRiruloader() {
    return DllAgent.checkByFunction(1);
  }

  public static String getHookSoKeyWord() {
    return DllAgent.checkByFunction(2);
  }

  public static String getHookFileKeyWord() {
    return DllAgent.checkByFunction(3);
  }

  public static String getHookApp() {
    return DllAgent.checkByFunction(4);
  }

  public static String getHookSoInject() {
    return DllAgent.checkByFunction(5);
  }

  public static String getXposeInject() {
    return DllAgent.checkByFunction(6);
  }

  public static String getRootApp() {
    return DllAgent.checkByFunction(7);
  }

  public static String getRootSu() {
    return DllAgent.checkByFunction(8);
  }

  public static String getMagisk() {
    return DllAgent.checkByFunction(9);
  }

  public static String getEmuFile() {
    return DllAgent.checkByFunction(10);
  }

  public static String getEmuFileContent() {
    return DllAgent.checkByFunction(11);
  }

  public static String getEmuFilePath() {
    return DllAgent.checkByFunction(12);
  }

  public static String getHasTracerPid() {
    return DllAgent.checkByFunction(13);
  }

  public static String getTcpPort() {
    return DllAgent.checkByFunction(14);
  }

  public static String getZygote() {
    return DllAgent.checkByFunction(15);
  }

  public static String getDebuggerConnecte() {
    return DllAgent.checkByFunction(16);
  }

  public static String getDataDirF() {
    return DllAgent.checkByFunction(17);
  }

  public static String getDataDir12() {
    return DllAgent.checkByFunction(18);
  }
}
