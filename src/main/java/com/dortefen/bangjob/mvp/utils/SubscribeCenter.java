/*
 * A process-wide publish/subscribe registry keyed by action string. Subscribers are registered and
 * unregistered per action, and post delivers an entity to every subscriber of its action, calling
 * each one directly on the posting thread. All three operations lock the shared static map, so
 * other threads wait on that lock while a post runs its callbacks.
 */
package com.dortefen.bangjob.mvp.utils;

import com.dortefen.client.share.core.subscribe.SubscribeEntity;
import android.text.TextUtils;

import com.dortefen.client.core.logger.core.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SubscribeCenter {
    public final static String tag = "SubscribeCenter";
    /**
     * Maps each action to its subscribers. The HashMap is only touched inside
     * synchronized(subscribersMap); the copy-on-write lists let post iterate over a snapshot.
     */
    private final static Map<String, CopyOnWriteArrayList<Subscriber>> subscribersMap = new HashMap<>();

    /**
     * 注册订阅者 name:订阅者类名 action ：传递标识
     */
    public static void register(String action, Subscriber subscriber) {
        // An empty action or a null subscriber is ignored silently, with no log.
        if (TextUtils.isEmpty(action) || subscriber == null) {
            return;
        }
        synchronized (subscribersMap) {
            CopyOnWriteArrayList<Subscriber> subscribers;
            if (!subscribersMap.containsKey(action)) {
                subscribers = new CopyOnWriteArrayList<>();
                subscribersMap.put(action, subscribers);
            } else {
                subscribers = subscribersMap.get(action);
            }
            // No duplicate check is made. Registering the same subscriber twice adds it twice, so
            // it receives each post twice.
            subscribers.add(subscriber);
            Logger.td(tag, "[register]注册订阅者 name:" + subscriber.getClass().getSimpleName() + "== action :" + action);
        }
    }

    /**
     * 反注册订阅者
     */
    public static void unregister(String action, Subscriber subscriber) {
        if (TextUtils.isEmpty(action) || subscriber == null) {
            return;
        }
        synchronized (subscribersMap) {
            if (subscribersMap.containsKey(action)) {
                CopyOnWriteArrayList<Subscriber> subscribers = subscribersMap.get(action);
                // remove drops only the first occurrence. A list that becomes empty stays in the
                // map under its action.
                if (subscribers.contains(subscriber)) {
                    subscribers.remove(subscriber);
                    Logger.td(tag, "[unregister]反注册订阅者 name:" + subscriber.getClass().getSimpleName() + "== action :" + action);
                }
            }
        }
    }

    /**
     * 传递订阅信息
     */
    public static void post(SubscribeEntity subscribeEntity) {
        if (subscribeEntity == null) return;
        String action = subscribeEntity.getAction();
        if (TextUtils.isEmpty(action)) return;

        synchronized (subscribersMap) {
            if (subscribersMap.containsKey(action)) {
                List<Subscriber> subscribers = subscribersMap.get(action);
                // The loop runs over a snapshot of the list, so a subscriber may register or
                // unregister during onReceive; the lock is reentrant. An exception thrown in
                // onReceive stops the remaining deliveries and skips the log.
                for (Subscriber subscriber : subscribers) {
                    subscriber.onReceive(subscribeEntity);
                }
                Logger.td(tag, "[post]传递 接受者个数:" + subscribers.size());
            }
        }
    }

    public static void post(String action, Object data) {
        SubscribeCenter.post(new SubscribeEntity(action, data));
    }

    public static void postEmptyEntity(String action) {
        SubscribeCenter.post(new SubscribeEntity(action));
    }
}
