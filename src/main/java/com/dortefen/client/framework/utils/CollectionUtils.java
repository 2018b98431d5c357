package com.dortefen.client.framework.utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Null-safe checks on collections.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Whether both hold the same elements the same number of times, in any order.
     */
    public static boolean isEqualCollection(Collection<?> a, Collection<?> b) {
        if (a == null || b == null) {
            // Both null gives true; exactly one null gives false.
            return a == b;
        }
        // Different sizes can never match, so no counting is needed.
        if (a.size() != b.size()) {
            return false;
        }
        // Counts each element's occurrences and subtracts b from them; equals and hashCode decide
        // sameness. Example: a = [x, x, y] and b = [x, y, y] give {x:2, y:1}, then {x:1, y:1},
        // then {x:1}, then y is missing, so false.
        Map<Object, Integer> counts = new HashMap<>();
        for (Object o : a) {
            counts.merge(o, 1, Integer::sum);
        }
        for (Object o : b) {
            Integer n = counts.get(o);
            if (n == null) {
                return false;
            }
            if (n == 1) {
                counts.remove(o);
            } else {
                counts.put(o, n - 1);
            }
        }
        return counts.isEmpty();
    }
}
