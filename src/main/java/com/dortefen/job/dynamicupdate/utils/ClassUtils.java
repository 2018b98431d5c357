package com.dortefen.job.dynamicupdate.utils;

/**
 * The class of a name in the protocol config; null when the app has no such class.
 */
public final class ClassUtils {

    private ClassUtils() {
    }

    public static Class getClass(String name) {
        try {
            // Only ClassNotFoundException becomes null; errors from the class's static initializer
            // propagate.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            Logger.e("ClassUtils", "class not found: " + name);
            return null;
        }
    }
}
