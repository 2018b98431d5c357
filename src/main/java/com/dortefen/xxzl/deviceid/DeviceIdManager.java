/*
 * Lazily created singleton that queues device-id fetch tasks on one background thread and fans out
 * notifications: cid messages go to CidEventListener observers, and id pairs go to UpdateListener
 * observers. setContext must come before fetch, because each task takes the context that is
 * current when it is submitted.
 */
package com.dortefen.xxzl.deviceid;

import android.content.Context;

import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;
import com.dortefen.xxzl.deviceid.task.IdObservable;
import com.dortefen.xxzl.deviceid.task.MessageNotifier;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceIdManager {

  private Context context;
  private final MessageNotifier cidNotifier = new MessageNotifier();
  private final IdObservable updateNotifier = new IdObservable();
  /**
   * A single thread runs fetch tasks one at a time, in the order fetch was called.
   */
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  private DeviceIdManager() {
  }

  public static DeviceIdManager getInstance() {
    if (instance == null) {
      instance = new DeviceIdManager();
    }
    return instance;
  }

  public void setContext(Context context) {
    // Storing the application context keeps the manager from holding an Activity or other
    // short-lived context.
    this.context = context.getApplicationContext();
  }

  public void fetch(String token, String url) {
    executor.execute(new GetDeviceidTask(context, url, token));
  }

  public void notifyCid(String cid) {
    cidNotifier.notifyMessage(cid);
  }

  public void addCidListener(CidEventListener listener) {
    cidNotifier.addObserver(listener);
  }

  public void removeCidListener(CidEventListener listener) {
    cidNotifier.deleteObserver(listener);
  }

  @Deprecated
  public void addUpdateListener(UpdateListener listener) {
    updateNotifier.addObserver(listener);
  }

  @Deprecated
  public void removeUpdateListener(UpdateListener listener) {
    updateNotifier.deleteObserver(listener);
  }

  public void notifyUpdate(String deviceId, String token) {
    updateNotifier.setIds(deviceId, token);
  }

  private static DeviceIdManager instance;
}
