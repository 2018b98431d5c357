/*
 * Supplies the cid from DeviceIdSDK.getCid, turning any exception from that call into an empty
 * string.
 */
package com.dortefen.xxzl.core;

import android.content.Context;

import com.dortefen.xxzl.deviceid.DeviceIdSDK;

public class SdkCidProvider extends IdProviderFactory.DefaultIdProvider {

  @Override public String getId(Context context) {
    try {
      return DeviceIdSDK.getCid(context);
    } catch (Exception e) {
      return "";
    }
  }
}
