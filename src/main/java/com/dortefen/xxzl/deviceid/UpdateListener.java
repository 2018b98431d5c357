/*
 * Adapts the Observer callback to onUpdate, unpacking the device id and token from the IdHolder
 * the notifier passes.
 */
package com.dortefen.xxzl.deviceid;

import com.dortefen.xxzl.deviceid.task.IdHolder;

import java.util.Observable;
import java.util.Observer;

public abstract class UpdateListener implements Observer {

  @Override public void update(Observable o, Object arg) {
    final IdHolder ids = (IdHolder) arg;
    onUpdate(ids.getDeviceId(), ids.getToken());
  }

  public abstract void onUpdate(String deviceId, String token);
}
