/*
 * Static entry point to the device id module. init checks the token, stores the context and queues
 * a fetch through DeviceIdManager. The callback methods register listeners with the manager. Each
 * getter calls PackageUtils.init and DeviceIdStore.init itself before reading its id from
 * DeviceIdStore.
 */
package com.dortefen.xxzl.deviceid;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.deviceid.utils.DeviceIdStore;
import com.dortefen.deviceid.utils.PackageUtils;
import com.dortefen.deviceid.utils.StringUtils2;

import java.security.InvalidParameterException;

public class DeviceIdSDK {

  private static final String TAG = "DeviceIdSDK";

  public static void init(Context context, String token, String url) {
    // An empty or null token stops here with InvalidParameterException, before any state changes.
    if (TextUtils.isEmpty(token)) {
      throw new InvalidParameterException("app key can't be empty");
    }
    PackageUtils.init(context);
    // The context must be set before fetch, because the queued task is built with the manager's
    // current context.
    DeviceIdManager.getInstance().setContext(context);
    DeviceIdManager.getInstance().fetch(token, url);
  }

  /**
   * 监听 cid 改变回调
   */
  public static void addCidCallBack(Context context, CidEventListener l) {
    DeviceIdManager.getInstance().addCidListener(l);
  }

  public static void removeCidCallBack(Context context, CidEventListener l) {
    DeviceIdManager.getInstance().removeCidListener(l);
  }

  /**
   * @return 唯一标识
   */
  public static String getCid(Context context) {
    PackageUtils.init(context);
    DeviceIdStore.init(context);
    return DeviceIdStore.getCid();
  }

  /**
   * @return 设备唯一主键
   */
  @Deprecated
  public static String getDeviceId(Context context) {
    PackageUtils.init(context);
    DeviceIdStore.init(context);
    return DeviceIdStore.getDid();
  }

  /**
   * @return scid
   */
  @Deprecated
  public static String getSmartId(Context context) {
    PackageUtils.init(context);
    DeviceIdStore.init(context);
    return DeviceIdStore.getSmartId();
  }

  /**
   * @return sid
   */
  @Deprecated
  public static String getXxxzlSId(Context context) {
    PackageUtils.init(context);
    DeviceIdStore.init(context);
    return DeviceIdStore.getSid();
  }

  /**
   * 监听 deviceId 与 token 改变回调
   */
  @Deprecated
  public static void addUpdateListener(Context context, UpdateListener l) {
    DeviceIdManager.getInstance().addUpdateListener(l);
  }

  @Deprecated
  public static void removeUpdateListener(Context context, UpdateListener l) {
    DeviceIdManager.getInstance().removeUpdateListener(l);
  }

  public static String getII() {
    return StringUtils2.uuid;
  }
}
