/*
 * An ordered list of pairs that allows duplicates and tests membership through Entry equality.
 */
package com.dortefen.bangjob.common.utils.head;

import java.util.ArrayList;
import java.util.List;

public class DoubleValueList<V1, V2> {

    private List<Entry<V1, V2>> list;


    public DoubleValueList() {
        list = new ArrayList<>();

    }

    /**
     * Appends the other list's Entry objects themselves, so both lists then share them.
     */
    public void addAll(DoubleValueList value) {
        list.addAll(value.list);
    }


    public void clear() {
        list.clear();
    }

    public void add(V1 v1, V2 v2) {
        list.add(getDoubleValue(v1, v2));
    }

    public void add(Entry entry) {
        list.add(entry);
    }

    public int size() {
        return list.size();
    }

    private Entry getDoubleValue(V1 v1, V2 v2) {
        Entry entry = new Entry();
        entry.v1 = v1;
        entry.v2 = v2;
        return entry;
    }


    /**
     * Builds a probe Entry, so a null in either part makes the answer false.
     */
    public boolean contains(V1 v1, V2 v2) {
        return list.contains(getDoubleValue(v1, v2));
    }

    /**
     * Returns the backing list, so changes made through it change this object.
     */
    public List<Entry<V1, V2>> getList() {
        return list;
    }

}
