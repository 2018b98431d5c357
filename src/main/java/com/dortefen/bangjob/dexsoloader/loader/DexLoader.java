package com.dortefen.bangjob.dexsoloader.loader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds dex files to a class loader of the app, so that their classes can be loaded by name: the
 * loader's path list makes elements of them, which are put after its own.
 */
public final class DexLoader {

    private DexLoader() {
    }

    /**
     * The loader's class, or a class above it, must declare pathList; otherwise
     * NoSuchFieldException is thrown.
     */
    public static void installDex(ClassLoader loader, File optimizedDir, List<File> dexFiles) throws Exception {
        Object pathList = field(loader.getClass(), "pathList").get(loader);
        Method make = method(pathList.getClass(), "makeDexElements", List.class, File.class, List.class);
        ArrayList<IOException> suppressed = new ArrayList<>();
        // Dex files that fail to open are collected in suppressed rather than thrown.
        Object[] added = (Object[]) make.invoke(pathList, new ArrayList<>(dexFiles), optimizedDir, suppressed);
        // The first failure is rethrown before dexElements is touched, so the loader gets either
        // all of the new elements or none.
        if (!suppressed.isEmpty()) {
            throw suppressed.get(0);
        }
        Field elementsField = field(pathList.getClass(), "dexElements");
        Object[] old = (Object[]) elementsField.get(pathList);
        // The new array keeps the old one's element type, as the field requires. For example, 3
        // old and 2 new elements give 5, with the new ones at 3 and 4.
        Object[] all = (Object[]) Array.newInstance(old.getClass().getComponentType(), old.length + added.length);
        System.arraycopy(old, 0, all, 0, old.length);
        System.arraycopy(added, 0, all, old.length, added.length);
        // The old elements stay first, so a class found both in the app and in a new dex is taken
        // from the app.
        elementsField.set(pathList, all);
    }

    /**
     * Walks from the class up through its superclasses; the first class declaring the name wins,
     * and the field is made accessible.
     */
    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the class above
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Walks the classes in the same way, for a method with exactly these parameter types.
     */
    static Method method(Class<?> type, String name, Class<?>... params) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, params);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // look in the class above
            }
        }
        throw new NoSuchMethodException(name);
    }
}
