package com.dortefen.wmda.autobury;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The activities that are alive, held weakly so the registry never keeps one from being freed.
 */
public class ActivityRegistry<T> {

    private final List<WeakReference<T>> items = new ArrayList<>();

    public synchronized void add(T item) {
        // Adding the same item twice gives two entries. remove drops both.
        items.add(new WeakReference<>(item));
    }

    public synchronized void remove(T item) {
        Iterator<WeakReference<T>> it = items.iterator();
        while (it.hasNext()) {
            T held = it.next().get();
            // Compares by identity. Entries whose referent has been collected are dropped along
            // the way.
            if (held == null || held == item) {
                it.remove();
            }
        }
    }

    /** The activities still alive, oldest first. */
    public synchronized List<T> getAll() {
        // A fresh list of strong references. While a caller holds it, those activities stay alive.
        List<T> alive = new ArrayList<>();
        for (WeakReference<T> ref : items) {
            T held = ref.get();
            if (held != null) {
                alive.add(held);
            }
        }
        return alive;
    }
}
