package com.dortefen.certify.helper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reads and writes a field, or calls a method, by name on an object, looking through its class
 * and the classes above it.
 */
public final class ReflectUtil {

    private ReflectUtil() {
    }

    public static Object getFieldValue(Object target, String name) {
        try {
            // Private and inherited fields alike. The nearest class that declares the name wins,
            // so a subclass field hides one above it.
            return findField(target.getClass(), name).get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setFieldValue(Object target, String name, Object value) {
        try {
            // A value of the wrong type fails with IllegalArgumentException from Field.set.
            findField(target.getClass(), name).set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the method of that name whose parameters take the given arguments. */
    public static Object invokeMethod(Object target, String name, Object... args)
            throws IllegalAccessException, InvocationTargetException {
        // The first match wins, most derived class first. Among overloads in one class the order
        // of getDeclaredMethods is not specified.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                    method.setAccessible(true);
                    // An exception thrown by the method itself arrives wrapped in
                    // InvocationTargetException.
                    return method.invoke(target, args);
                }
            }
        }
        throw new IllegalArgumentException("no method " + name);
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the class above
            }
        }
        throw new IllegalArgumentException("no field " + name);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        // Counts must match exactly, so a varargs method needs its array passed as one argument.
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A null matches any parameter, and anything matches a primitive parameter. A wrong
            // boxed type then fails in invoke with IllegalArgumentException.
            if (args[i] != null && !types[i].isPrimitive() && !types[i].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
