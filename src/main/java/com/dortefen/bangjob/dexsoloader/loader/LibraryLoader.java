package com.dortefen.bangjob.dexsoloader.loader;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes the native libraries of a plug-in loadable: its folder for the device's ABI is put first
 * among the app class loader's native library folders.
 */
public final class LibraryLoader {

    private LibraryLoader() {
    }

    @SuppressWarnings("unchecked")
    public static void installNavitveLibraryABI(Context context, String pluginDir, String abi) throws Exception {
        File dir = new File(pluginDir, abi);
        if (!dir.isDirectory()) {
            throw new IllegalStateException("no native libraries for " + abi + " in " + pluginDir);
        }
        ClassLoader loader = context.getClassLoader();
        Object pathList = DexLoader.field(loader.getClass(), "pathList").get(loader);
        Field dirsField = DexLoader.field(pathList.getClass(), "nativeLibraryDirectories");
        List<File> dirs = new ArrayList<>((List<File>) dirsField.get(pathList));
        // Removing the folder first keeps it listed once when it is installed again.
        dirs.remove(dir);
        dirs.add(0, dir);
        dirsField.set(pathList, dirs);
        // Libraries are looked up through the path elements, so these are rebuilt: the app folders
        // first, then the system ones.
        List<File> all = new ArrayList<>(dirs);
        all.addAll((List<File>) DexLoader.field(pathList.getClass(), "systemNativeLibraryDirectories").get(pathList));
        // makePathElements is called with no receiver, as a static method taking one List.
        Method make = DexLoader.method(pathList.getClass(), "makePathElements", List.class);
        DexLoader.field(pathList.getClass(), "nativeLibraryPathElements").set(pathList, make.invoke(null, all));
    }
}
