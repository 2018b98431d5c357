/*
 * Loads the "yuv" native library at most once per process, guarded by a class-level lock and the
 * loaded flag.
 */
package com.zenvelor.yuv;

import com.zenvelor.core.util.LogUtils;

public class YUVLoader {
    public static boolean loaded = false;
    public static void loadLibrariesOnce() {
        try {
            synchronized (YUVLoader.class) {
                if (!loaded) {
                    // On failure loaded stays false, so the next call tries again; the error is
                    // logged, not rethrown.
                    System.loadLibrary("yuv");
                    loaded = true;
                }
            }
        } catch (UnsatisfiedLinkError e) {
            LogUtils.e("YUVLoader", "load yuv library failed: " + e.getMessage());
        }
    }
}
