/*
 * Null-safe hash, equals and hashCode helpers giving the same results as java.util.Objects.
 */
package com.common.gmacs.utils;

import java.util.Arrays;

/**
 * 类Objects的替代
 *
 */
public class Objects {
    public static int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }
    public static boolean equals(Object first, Object second) {
        // Two nulls are equal, while a null first argument against a non-null second is not.
        return first == second || first != null && first.equals(second);
    }
    public static int hashCode(Object obj) {
        return obj != null?obj.hashCode():0;
    }
}
