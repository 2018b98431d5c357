/*
 * Adapts the Observer callback to onUpdate with the new cid, casting the notified argument to
 * String.
 */
package com.dortefen.xxzl.deviceid;

import java.util.Observable;
import java.util.Observer;

public abstract class CidEventListener implements Observer {

  @Override public void update(Observable o, Object arg) {
    final String cid = (String) arg;
    onUpdate(cid);
  }

  /**
   * cid 更新回调
   *
   * @param scid scid
   */
  public abstract void onUpdate(String scid);
}
