package com.dortefen.zpb.settle.in.util;

import java.util.Collection;

/**
 * Null-safe checks on collections.
 */
public class ArrayUtils {

    /**
     * A null collection counts as empty, and getSize gives 0 for it.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int getSize(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
