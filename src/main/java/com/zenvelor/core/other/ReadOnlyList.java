package com.zenvelor.core.other;

import java.util.AbstractList;
import java.util.LinkedList;

/**
 * A list that callers may read but not change, over a list that its owner changes; made in pairs
 * by ReadOnlyListGenerator.
 */
public class ReadOnlyList<T> extends AbstractList<T> {
    /**
     * This is a view, not a copy: changes to realList show through at once. Add, set and remove
     * fall to AbstractList, which throws.
     */
    private final LinkedList<T> list;

    /**
     * Private, so only the generator pairs a view with its list.
     */
    private ReadOnlyList(LinkedList<T> list) {
        this.list = list;
    }

    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    public static class ReadOnlyListGenerator<T> {
        public final LinkedList<T> realList = new LinkedList<>();
        public final ReadOnlyList<T> readOnlyList = new ReadOnlyList<>(realList);
    }
}
