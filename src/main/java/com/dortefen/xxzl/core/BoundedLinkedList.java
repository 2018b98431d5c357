package com.dortefen.xxzl.core;

import java.util.LinkedList;

/**
 * A list that holds at most maxSize entries: adding to a full list drops the oldest one first.
 */
public class BoundedLinkedList<E> extends LinkedList<E> {

    private final int maxSize;

    public BoundedLinkedList(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(E e) {
        // e.g. maxSize 3 holding [a, b, c]: adding d leaves [b, c, d].
        while (size() >= maxSize && !isEmpty()) {
            removeFirst();
        }
        // With maxSize 0 or less, nothing is kept and add returns false.
        return maxSize > 0 && super.add(e);
    }
}
