/*
 * Picks the user id provider once, at class load: when LoginClient can be found, ids come from
 * LoginUidProvider; otherwise each lookup returns an empty string.
 */
package com.dortefen.xxzl.core;

import android.content.Context;

public class UidProviderFactory {

  public static DefaultUidProvider provider;

  static class DefaultUidProvider {

    public DefaultUidProvider() {
    }

    public String getId(Context context) {
      return "";
    }
  }

  static {
    try {
      Class.forName("com.dortefen.loginsdk.external.LoginClient");
      provider = new LoginUidProvider();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      provider = new DefaultUidProvider();
    }
  }
}
