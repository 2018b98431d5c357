/*
 * Keeps a process-wide map from string tokens to ILoginCallback objects, so a result produced
 * elsewhere reaches the callback that registered it. addEventAndGetToken stores a callback under a
 * token made from uptime milliseconds and returns it. dispatchEvent looks the token up, calls
 * onResult, and removes the entry by default. All map access goes through one lock, while onResult
 * runs outside it.
 */
package com.dortefen.loginsdk.internal;

import android.os.SystemClock;
import android.text.TextUtils;

import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.log.LOGGER;

import java.util.HashMap;

public class EventCenter {

  private static final String TAG = "EventCenter";

  /**
   * The holder class creates the single instance on first use of instance().
   */
  private EventCenter() {}

  private static class InstanceHolder{
    static EventCenter INSTANCE = new EventCenter();
  }

  private static EventCenter instance() {
    return InstanceHolder.INSTANCE;
  }

  private final HashMap<String, ILoginCallback<?>> callbacks = new HashMap<>();
  private final Object mLock = new Object();

  /**
   * The token is uptime in milliseconds as a string, for example "523014". Two tokens made in the
   * same millisecond are equal, so the later registration replaces the earlier one.
   */
  public static String generateEventToken() {
    String eventToken = String.valueOf(SystemClock.uptimeMillis());
    LOGGER.d(TAG, "generateEventToken:" + eventToken);
    return eventToken;
  }

  public static <T> void addEvent(String token, ILoginCallback<T> event) {
    LOGGER.d(TAG, "addEvent: token :" + token
            + " callback is null ?" + (event == null));

    // An empty token or a null callback is ignored without registering anything.
    if (TextUtils.isEmpty(token) || event == null) {
      return;
    }
    EventCenter instance = instance();
    synchronized (instance.mLock) {
      instance.callbacks.put(token, event);
    }
  }

  public static void removeEvent(String token) {
    LOGGER.d(TAG, "removeEvent: token :" + token);
    if (TextUtils.isEmpty(token)) {
      return;
    }
    EventCenter instance = instance();
    synchronized (instance.mLock) {
      instance.callbacks.remove(token);
    }
  }

  /**
   * The cast is unchecked, so a callback stored with a different type argument fails only when
   * onResult uses the value.
   */
  private static <T> ILoginCallback<T> getEvent(String token) {
    ILoginCallback<T> event = null;
    EventCenter instance = instance();
    synchronized (instance.mLock) {
      try {
        event = (ILoginCallback<T>) instance.callbacks.get(token);
      } catch (Exception e) {
        LOGGER.d(TAG, "doHandleEvent: onHandleEvent :", e);
      }
    }
    return event;
  }

  /**
   * A null callback yields a null token and nothing is stored.
   */
  public static <T> String addEventAndGetToken(ILoginCallback<T> event) {
    LOGGER.d(TAG, "addEvent: event is null ?"
            + (event == null));
    if (event == null) {
      return null;
    }
    String token = EventCenter.generateEventToken();
    EventCenter.addEvent(token, event);
    return token;
  }

  public static <T> void dispatchEvent(String token, T t) {
    dispatchEventWithRemoval(token, true, t);
  }

  /**
   * The callback is fetched under the lock and called outside it; any exception it throws is
   * logged and swallowed. Removal happens afterwards even if the token was unknown or the callback
   * threw. Passing false keeps the entry for later dispatches.
   */
  public static <T> void dispatchEventWithRemoval(String token, boolean needRemoveEvent, T t) {
    LOGGER.d(TAG, "doHandleEvent: token :" + token
            + " needRemoveEvent:" + needRemoveEvent);
    if (TextUtils.isEmpty(token)) {
      return;
    }
    ILoginCallback<T> event = getEvent(token);
    if (event != null) {
      try {
        event.onResult(t);
      } catch (Exception e) {
        LOGGER.d(TAG, "doHandleEvent: onHandleEvent :", e);
      }
    }

    if (needRemoveEvent) {
      removeEvent(token);
    }
  }
}
