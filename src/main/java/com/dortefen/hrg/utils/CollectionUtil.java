package com.dortefen.hrg.utils;

import java.util.Collection;

public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        // null counts as empty.
        return collection == null || collection.isEmpty();
    }
}
