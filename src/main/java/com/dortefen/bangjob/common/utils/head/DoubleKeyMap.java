/*
 * A hash map keyed by a pair of values: each call wraps its two keys in a fresh Entry, so storing
 * and finding values rests on the equals and hashCode of Entry.
 */
package com.dortefen.bangjob.common.utils.head;

import java.util.HashMap;
import java.util.Map;

public class DoubleKeyMap<K1, K2, T> {
    private final Map<Entry, T> map;

    public DoubleKeyMap() {
        map = new HashMap<>();
    }


    public void put(K1 key1, K2 key2, T value) {
        map.put(getDoubleKey(key1, key2), value);
    }

    public T get(K1 key1, K2 key2) {
        return map.get(getDoubleKey(key1, key2));
    }

    /**
     * Because an Entry with a null part never equals another Entry, a pair containing a null key
     * can be stored but not found again.
     */
    private Entry getDoubleKey(K1 v1, K2 v2) {
        Entry entry = new Entry();
        entry.v1 = v1;
        entry.v2 = v2;
        return entry;
    }

    public void clear() {
        map.clear();
    }

    public int size() {
        return map.size();
    }

    public boolean containsKey(K1 k1, K2 k2) {
        return map.containsKey(getDoubleKey(k1, k2));
    }

    public DoubleValueList<K1, K2> keySet() {
        DoubleValueList<K1, K2> list = new DoubleValueList<>();
        for (Entry entry : map.keySet()) {
            list.add((K1) entry.v1, (K2) entry.v2);
        }
        return list;
    }
}
