/*
 * Caches one instance per accessor class. Each is created by reflection on the first request and
 * reused until clean() empties the cache.
 */
package com.dortefen.bangjob.common.rx.db;

import java.util.concurrent.ConcurrentHashMap;

public class AccesserFactory {

    private static final ConcurrentHashMap<Class, Object> cacheMap = new ConcurrentHashMap<Class, Object>();

    public static <T> T createAccesser(Class<T> clazz) {

        Object accesser = cacheMap.get(clazz);
        if (accesser != null) {
            return (T) accesser;
        }

        try {
            // Needs an accessible no-argument constructor; otherwise the error is printed and a
            // RuntimeException is thrown.
            T acc = clazz.newInstance();
            cacheMap.put(clazz, acc);
            return acc;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        throw new RuntimeException("Accesser create fail");
    }


    public static void clean() {
        cacheMap.clear();
    }

}
