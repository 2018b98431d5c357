/*
 * Hands out activity classes from two fixed pools, single-task and single-top, so that a page gets
 * a class no other live page holds. Each pool pairs a free/busy table over its classes with an
 * insertion-ordered record of live pages. Activities such as SingleTaskB mark their class busy and
 * add a record in onCreate, then remove the record and free the class in onDestroy. A lookup
 * returns the class already recorded for a name, else the first free class, else it finishes the
 * oldest recorded page and reuses its class. All state is static and shared by every caller with
 * no locking.
 */
package com.dortefen.job.dynamicupdate.app;

import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class TaskManager {
    public final static String SINGLETASK = "SINGLETASK";
    public final static String SINGLETOP = "SINGLETOP";

    /**
     * Single-task classes in declaration order, each mapped to whether it is free; the first free
     * entry is handed out first, so A is chosen before E.
     */
    private static Map<Class, Boolean> SINGLE_TASK = new LinkedHashMap<Class, Boolean>() {
        {
            put(SingleTaskA.class, true);
            put(SingleTaskB.class, true);
            put(SingleTaskC.class, true);
            put(SingleTaskD.class, true);
            put(SingleTaskE.class, true);
        }
    };
    /**
     * Live single-task pages in insertion order, so the head is the oldest page and the one
     * evicted when no class is free.
     */
    private static LinkedHashMap<String, SingleTaskMode> singleTask = new LinkedHashMap<>();

    public static void setFreeSingleTask(Class key, Boolean free) {
        // A page evicted for its class is destroyed after the new page took that class, so a class
        // that a live page still holds stays busy.
        if (free) {
            for (SingleTaskMode mode : singleTask.values()) {
                if (mode.clazz == key) {
                    return;
                }
            }
        }
        // Marking busy always applies; freeing only reaches here when no record holds the class. A
        // null free throws on unboxing.
        SINGLE_TASK.put(key, free);
    }

    /**
     * Scans in declaration order and returns the first class marked free, or null when every entry
     * is busy.
     */
    private static Class getFreeSingleTask() {
        for (Map.Entry<Class, Boolean> item :
                SINGLE_TASK.entrySet()) {
            if (item.getValue()) {
                return item.getKey();
            }
        }
        return null;
    }

    public static void addSingleTask(String instanceName, SingleTaskMode taskMode) {
        // A second put under the same name replaces the record but keeps its old position, so
        // re-adding does not make a page newer.
        singleTask.put(instanceName, taskMode);
    }

    public static void removeSingleTask(String instanceName) {
        singleTask.remove(instanceName);
    }

    public static Class getStandardClass() {
        return BaseCmActivity.class;
    }

    /**
     * Example: A to E are all busy and pages p1 to p5 were added in that order. A request for a
     * new name finishes p1 and returns p1's class, and p2 becomes the next head. A name already
     * recorded always gets its own class back, with no eviction.
     */
    public static Class getSingleTaskClass(String instanceName) {
        SingleTaskMode taskMode = singleTask.get(instanceName);
        if (taskMode != null) {
            return taskMode.clazz;
        }
        Class freeSingleTask = getFreeSingleTask();
        if (freeSingleTask != null) {
            return freeSingleTask;
        }
        Map.Entry<String, SingleTaskMode> head = getHead(singleTask);
        if (head == null) {
            return getStandardClass();
        }
        SingleTaskMode staValue = head.getValue();
        if (staValue == null) {
            return getStandardClass();
        }
        // 没有空闲的槽位时，关闭最早占用的页面并复用其 Class
        BaseCmActivity activity = ProtocolManager.getInstance().getActivity(staValue.instanceName);
        // Finishes the old page only if it is still alive, so finish is not called twice; its
        // class is returned at once for reuse, and its entry goes now, so the next eviction takes
        // the next page.
        singleTask.remove(head.getKey());
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.finish();
        }

        return staValue.clazz;
    }


    /**
     * Single-top counterpart of SINGLE_TASK, with the same first-free-in-order selection.
     */
    private static Map<Class, Boolean> SINGLE_TOP = new LinkedHashMap<Class, Boolean>() {
        {
            put(SingleTopA.class, true);
            put(SingleTopB.class, true);
            put(SingleTopC.class, true);
            put(SingleTopD.class, true);
            put(SingleTopE.class, true);
        }
    };
    /**
     * Live single-top pages in insertion order; the head is evicted first.
     */
    private static LinkedHashMap<String, SingleTopMode> singleTop = new LinkedHashMap<>();

    public static void setFreeSingleTop(Class key, Boolean free) {
        // As for single-task, freeing is skipped while any single-top record still names the
        // class.
        if (free) {
            for (SingleTopMode mode : singleTop.values()) {
                if (mode.clazz == key) {
                    return;
                }
            }
        }
        SINGLE_TOP.put(key, free);
    }

    private static Class getFreeSingleTop() {
        for (Map.Entry<Class, Boolean> item :
                SINGLE_TOP.entrySet()) {
            if (item.getValue()) {
                return item.getKey();
            }
        }
        return null;
    }

    public static void addSingleTop(String instanceName, SingleTopMode topMode) {
        singleTop.put(instanceName, topMode);
    }

    public static void removeSingleTop(String instanceName) {
        singleTop.remove(instanceName);
    }

    /**
     * Mirrors getSingleTaskClass over the single-top tables: recorded class, then first free
     * class, then eviction of the oldest page.
     */
    public static Class getSingleTopClass(String instanceName) {
        SingleTopMode topMode = singleTop.get(instanceName);
        if (topMode != null) {
            return topMode.clazz;
        }
        Class freeSingleTop = getFreeSingleTop();
        if (freeSingleTop != null) {
            return freeSingleTop;
        }
        Map.Entry<String, SingleTopMode> head = getHead(singleTop);
        if (head == null) {
            return getStandardClass();
        }
        SingleTopMode staValue = head.getValue();
        if (staValue == null) {
            return getStandardClass();
        }
        BaseCmActivity activity = ProtocolManager.getInstance().getActivity(staValue.instanceName);
        singleTop.remove(head.getKey());
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.finish();
        }

        return staValue.clazz;
    }



    /**
     * Walks every entry to reach the last one inserted, so the cost grows with map size; returns
     * null for an empty map.
     */
    public static <K, V> Map.Entry<K, V> getTail(LinkedHashMap<K, V> map) {
        Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
        Map.Entry<K, V> tail = null;
        while (iterator.hasNext()) {
            tail = iterator.next();
        }
        return tail;
    }

    /**
     * Returns the oldest entry; the map must be non-empty, since Iterator.next throws
     * NoSuchElementException otherwise.
     */
    public static <K, V> Map.Entry<K, V> getHead(LinkedHashMap<K, V> map) {
        Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
        return iterator.next();
    }

    /**
     * Record of a live single-task page: the name used to look up the activity through
     * ProtocolManager when it is evicted, and the class it occupies.
     */
    public static class SingleTaskMode {
        public String instanceName;
        public Class clazz;

        public SingleTaskMode(String instance, Class clazz) {
            this.instanceName = instance;
            this.clazz = clazz;
        }
    }

    /**
     * Single-top record with the same two roles as SingleTaskMode.
     */
    public static class SingleTopMode {
        public String instanceName;
        public Class clazz;

        public SingleTopMode(String instance, Class clazz) {
            this.instanceName = instance;
            this.clazz = clazz;
        }
    }
}
