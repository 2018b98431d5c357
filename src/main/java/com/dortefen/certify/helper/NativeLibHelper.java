/*
 * Puts a private app directory at the front of the class loader's native-library search path by
 * rewriting internal fields of the loader and its pathList through ReflectUtil. install picks one
 * of four strategies by API level, some with a fallback. Each strategy first checks whether the
 * directory is already listed, so a repeated install adds nothing. Any failure ends up caught and
 * printed in install.
 */
package com.dortefen.certify.helper;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Prepends the app's private "libsnew" directory to the class loader's native library search path.
 */
public class NativeLibHelper {

    /**
     * Context.getDir creates the directory if it does not exist, so the existence check below
     * normally passes even when the directory is still empty.
     */
    public static void install(Context context) {
        try {
            ClassLoader classloader = context.getClassLoader();
            File nativeLibraryDir = context.getDir("libsnew", Context.MODE_PRIVATE);
            installLibDir(classloader, nativeLibraryDir);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @SuppressWarnings({ "unchecked", "JavaReflectionMemberAccess" })
    private static void installLibDir(ClassLoader loader, File soDir) throws IllegalAccessException, InvocationTargetException {
        if (soDir == null || !soDir.exists()) return;
        // Since && binds tighter than ||, the modern path covers API 25 preview builds and every
        // release above 25. If it throws, the legacy path is tried instead.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 && Build.VERSION.PREVIEW_SDK_INT != 0 || Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            try {
                ModernPathInstaller.addNativeDir(loader, soDir);
            } catch (Throwable th) {
                th.printStackTrace();
                LegacyPathInstaller.addNativeDirLegacy(loader, soDir);
            }
            return;
        }
        // API 23 to 25 use the legacy path and fall back to the array path if it fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                LegacyPathInstaller.addNativeDirLegacy(loader, soDir);
                return;
            } catch (Throwable th) {
                th.printStackTrace();
                ArrayPathInstaller.addNativeDirArray(loader, soDir);
                return;
            }
        }
        // API 14 to 22 keep the directories as a File array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ArrayPathInstaller.addNativeDirArray(loader, soDir);
            return;
        }
        // Below API 14, only the loader's libPath string and libraryPathElements list change.
        LibPathInstaller.addLibPath(loader, soDir);
    }


    private final static class LegacyPathInstaller {

        /**
         * Works on the live nativeLibraryDirectories list. soDir goes in at index 0, the system
         * directories are appended to that same list, and nativeLibraryPathElements is rebuilt by
         * calling makePathElements with the list, a null File and an empty list.
         */
        private static void addNativeDirLegacy(ClassLoader classLoader, File soDir) throws IllegalAccessException, InvocationTargetException {
            Object dexPathList = ReflectUtil.getFieldValue(classLoader, "pathList");
            List<File> nativeLibraryDirectories = (List<File>) ReflectUtil.getFieldValue(dexPathList, "nativeLibraryDirectories");
            for (File file : nativeLibraryDirectories) {
                if (file.equals(soDir)) {
                    return;
                }
            }
            nativeLibraryDirectories.add(0, soDir);
            List<File> systemNativeLibraryDirectories = (List<File>) ReflectUtil.getFieldValue(dexPathList, "systemNativeLibraryDirectories");
            ArrayList wtf = new ArrayList();
            nativeLibraryDirectories.addAll(systemNativeLibraryDirectories);
            ReflectUtil.setFieldValue(dexPathList, "nativeLibraryPathElements", (Object[]) ReflectUtil.invokeMethod(dexPathList, "makePathElements", nativeLibraryDirectories, (File) null, wtf));
        }
    }


    private final static class ModernPathInstaller {

        /**
         * Builds the new order in a copy: the app directories with soDir first, then the system
         * directories, passed to the one-argument makePathElements. The path elements are written
         * before the live list is refilled, so if the reflective call throws,
         * nativeLibraryDirectories is still unchanged when the legacy fallback runs.
         */
        private static void addNativeDir(ClassLoader classLoader, File soDir) throws IllegalAccessException, InvocationTargetException {
            Object dexPathList = ReflectUtil.getFieldValue(classLoader, "pathList");
            List<File> nativeLibraryDirectories = (List<File>) ReflectUtil.getFieldValue(dexPathList, "nativeLibraryDirectories");
            for (File file : nativeLibraryDirectories) {
                if (file.equals(soDir)) {
                    return;
                }
            }
            List<File> allDirs = new ArrayList<File>(nativeLibraryDirectories);
            allDirs.add(0, soDir);
            allDirs.addAll((List<File>)ReflectUtil.getFieldValue(dexPathList, "systemNativeLibraryDirectories"));
            ReflectUtil.setFieldValue(dexPathList, "nativeLibraryPathElements", (Object[]) ReflectUtil.invokeMethod(dexPathList, "makePathElements", allDirs));
            nativeLibraryDirectories.clear();
            nativeLibraryDirectories.addAll(allDirs);
        }
    }


    private final static class ArrayPathInstaller {

        private static void addNativeDirArray(ClassLoader classLoader, File soDir) {
            Object dexPathList = ReflectUtil.getFieldValue(classLoader, "pathList");
            // An array cannot grow, so a new array with soDir first replaces the old field value.
            File[] nativeLibraryDirectories = (File[]) ReflectUtil.getFieldValue(dexPathList, "nativeLibraryDirectories");
            for (File file : nativeLibraryDirectories) {
                if (file.equals(soDir)) {
                    return;
                }
            }
            File[] newLibraryDirectories = prependToArray(soDir, nativeLibraryDirectories);
            ReflectUtil.setFieldValue(dexPathList, "nativeLibraryDirectories", newLibraryDirectories);
        }
    }

    private static File[] prependToArray(File firstElement, File[] array) {
        // Example: [a, b] becomes [soDir, a, b], and an empty array gives [soDir].
        File[] newArray = new File[1 + array.length];
        System.arraycopy(array, 0, newArray, 1, array.length);
        newArray[0] = firstElement;
        return newArray;
    }


    private final static class LibPathInstaller {

        static void addLibPath(ClassLoader classLoader, File soDir) {
            String path = soDir.getPath();
            // libPath is a colon-separated string. The directory is appended at its end but
            // inserted first in libraryPathElements. The presence test is a substring match, so
            // any libPath already containing the path text skips both changes. Example:
            // "/system/lib" becomes "/system/lib:" followed by the directory path.
            String loader = (String) ReflectUtil.getFieldValue(classLoader, "libPath");
            StringBuilder stringBuilder = new StringBuilder(loader);
            if (!stringBuilder.toString().contains(path)) {
                ReflectUtil.setFieldValue(classLoader, "libPath", stringBuilder.append(':').append(path).toString());
                List<String> libPaths = (List<String>) ReflectUtil.getFieldValue(classLoader, "libraryPathElements");
                libPaths.add(0, path);
                ReflectUtil.setFieldValue(classLoader, "libraryPathElements", libPaths);
            }
        }
    }
}
