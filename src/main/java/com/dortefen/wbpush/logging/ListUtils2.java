package com.dortefen.wbpush.logging;

import java.util.List;

/**
 * Listener lists: an element is held once, null is never added, and changes lock the list, as
 * the readers of those lists do.
 */
public class ListUtils2 {

    public static <T> void add(List<T> list, T item) {
        if (list == null || item == null) {
            return;
        }
        // The check and the add share the lock, so two threads adding the same item cannot both
        // pass contains.
        synchronized (list) {
            if (!list.contains(item)) {
                list.add(item);
            }
        }
    }

    public static <T> void remove(List<T> list, T item) {
        if (list == null || item == null) {
            return;
        }
        synchronized (list) {
            // Removes the first equal element only; add keeps each element once, so that is
            // enough.
            list.remove(item);
        }
    }
}
