/*
 * Loads the native wffmpeg library at most once per process, holding the class lock so concurrent
 * first callers cannot load it twice.
 */
package com.zenvelor.ffmpegloader;

public class FFmpegLoader {
    public static boolean isLoader;

    public static void loadLibrariesOnce() throws UnsatisfiedLinkError {
        try {
            synchronized(FFmpegLoader.class) {
                if (!isLoader) {
                    System.loadLibrary("wffmpeg");
                    isLoader = true;
                }
            }

        } catch (UnsatisfiedLinkError e) {
            throw e;
        }
    }
}
