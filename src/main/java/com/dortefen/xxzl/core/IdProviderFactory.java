/*
 * Chooses the cid provider once, at class load: if DeviceIdSDK can be found, lookups go to
 * SdkCidProvider; otherwise each lookup returns an empty string.
 */
package com.dortefen.xxzl.core;

import android.content.Context;

public class IdProviderFactory {

  public static DefaultIdProvider provider;

  static class DefaultIdProvider {

    public DefaultIdProvider() {
    }

    public String getId(Context context) {
      return "";
    }
  }

  static {
    try {
      Class.forName("com.dortefen.xxzl.deviceid.DeviceIdSDK");
      provider = new SdkCidProvider();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      provider = new DefaultIdProvider();
    }
  }
}
