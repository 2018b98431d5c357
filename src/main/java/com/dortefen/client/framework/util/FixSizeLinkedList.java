package com.dortefen.client.framework.util;

import java.util.LinkedList;

/**
 * A list that keeps at most its size of the newest elements: adding past it drops the oldest.
 */
public class FixSizeLinkedList<T> extends LinkedList<T> {

    private final int capacity;

    public FixSizeLinkedList(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public boolean add(T t) {
        boolean added = super.add(t);
        // Trims from the head until size fits. For example, capacity 3 with [a, b, c], then
        // add(d), gives [b, c, d]. A capacity of 0 or below keeps the list empty. Only add(T)
        // trims.
        while (size() > capacity) {
            removeFirst();
        }
        return added;
    }
}
