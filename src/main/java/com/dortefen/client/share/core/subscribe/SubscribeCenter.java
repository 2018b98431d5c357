/*
 * Keeps one process-wide map from action tags to subscriber lists, and hands each posted entity to
 * the subscribers registered under its action, on the posting thread. All map access locks on the
 * map itself. post holds that lock while it calls each onReceive, so a register, unregister or
 * release from another thread waits until delivery ends. Each list is a CopyOnWriteArrayList, so a
 * subscriber that unregisters during delivery does not change the loop in progress. The post
 * overloads build a SubscribeEntity and go through the same delivery path.
 */
package com.dortefen.client.share.core.subscribe;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 只存放订阅配置信息
 */
public class SubscribeCenter {
    public static final String tag = "SubscribeCenter";
    /**
     * A list is created the first time a tag is registered. unregister never removes it, so an
     * emptied list stays in the map until release clears everything.
     */
    private static final Map<String, CopyOnWriteArrayList<Subscriber>> subscribersMap = new HashMap<>();

    /**
     * 注册订阅者
     */
    public static void register(String tag, Subscriber subscriber){
        // Empty or null tags and null subscribers are ignored without any error.
        if(TextUtils.isEmpty(tag) || subscriber == null){
            return;
        }

        synchronized (subscribersMap){
            CopyOnWriteArrayList<Subscriber> subscribers;
            if(!subscribersMap.containsKey(tag)){
                subscribers = new CopyOnWriteArrayList<>();
                subscribersMap.put(tag,subscribers);
            }else{
                subscribers = subscribersMap.get(tag);
            }
            // There is no duplicate check: a subscriber registered twice under one tag receives
            // each post twice.
            subscribers.add(subscriber);
        }

    }

    /**
     * 取消注册订阅者
     */
    public static void unregister(String tag, Subscriber subscriber){
        if(TextUtils.isEmpty(tag) || subscriber == null){
            return;
        }

        synchronized (subscribersMap){
            if(subscribersMap.containsKey(tag)){
                CopyOnWriteArrayList<Subscriber> subscribers = subscribersMap.get(tag);
                // remove drops only one occurrence, so a subscriber added twice needs two
                // unregister calls.
                if(subscribers.contains(subscriber)){
                    subscribers.remove(subscriber);
                }
            }
        }
    }

    /**
     * 释放对象
     */
    public static void release(){
        synchronized (subscribersMap){
            // Drops every tag and subscriber at once; posts after this reach no one until new
            // registrations.
            subscribersMap.clear();
        }
    }

    /**
     * 发布消息
     */
    public static void post(SubscribeEntity subscribeEntity){
        if(subscribeEntity == null){
            return;
        }

        String action = subscribeEntity.getAction();
        if(TextUtils.isEmpty(action)){
            return;
        }

        synchronized (subscribersMap){
            if(subscribersMap.containsKey(action)){
                CopyOnWriteArrayList<Subscriber> subscribers = subscribersMap.get(action);
                // Subscribers are called in registration order. An exception from one onReceive
                // leaves the loop, skips the remaining subscribers and reaches the caller of post.
                for(Subscriber subscriber : subscribers){
                    subscriber.onReceive(subscribeEntity);
                }
            }

        }
    }

    /**
     * 发布消息
     */
    public static void post(String action, Object data){
        SubscribeEntity subscribeEntity = new SubscribeEntity(action,data);
        post(subscribeEntity);
    }

    public static void postEmptyEntity(String action){
        // Uses the one-argument SubscribeEntity constructor; post still drops it if the action is
        // null or empty.
        SubscribeEntity subscribeEntityCore = new SubscribeEntity(action);
        post(subscribeEntityCore);
    }
}
