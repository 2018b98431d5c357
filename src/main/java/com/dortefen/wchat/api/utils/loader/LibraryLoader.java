package com.dortefen.wchat.api.utils.loader;

import android.content.Context;

import java.io.File;

/**
 * Loads a native library a second time when System.loadLibrary failed in a static block: first
 * by name again, then from the app's native library folder by file path.
 */
public class LibraryLoader {

    public interface LogListener {
        void onLog(String msg);
    }

    public interface LoadCallback {
        void onSuccess();

        /**
         * @param tag   the step that failed last
         * @param error its error
         */
        void onFailure(String tag, Throwable error);
    }

    private final LogListener logListener;

    private LibraryLoader(LogListener logListener) {
        this.logListener = logListener;
    }

    public static Builder create(LogListener logListener) {
        return new Builder(logListener);
    }

    /**
     * Runs on the calling thread, so the callback has run when this returns.
     *
     * @param version the library version the caller expects, logged with each step
     */
    public void load(Context context, String libName, String version, LoadCallback callback) {
        // callback must not be null; both outcomes call it.
        log("load " + libName + " version " + version);
        try {
            // A failed load throws UnsatisfiedLinkError, an Error, which is why the catch below
            // takes Throwable.
            System.loadLibrary(libName);
            log("loadLibrary " + libName + " ok");
            callback.onSuccess();
            return;
        } catch (Throwable error) {
            log("loadLibrary " + libName + " failed: " + error);
        }
        // Every failure is reported under the tag "load".
        String tag = "load";
        // Kept when the context gives no native library folder, so onFailure never receives a null
        // error.
        Throwable last = new UnsatisfiedLinkError("no native library dir for " + libName);
        if (context != null && context.getApplicationInfo() != null
                && context.getApplicationInfo().nativeLibraryDir != null) {
            // mapLibraryName turns the bare name into the platform's file name, e.g. "foo" into
            // "libfoo.so" on Android.
            File file = new File(context.getApplicationInfo().nativeLibraryDir, System.mapLibraryName(libName));
            try {
                System.load(file.getAbsolutePath());
                log("load " + file + " ok");
                callback.onSuccess();
                return;
            } catch (Throwable error) {
                log("load " + file + " failed: " + error);
                last = error;
            }
        }
        callback.onFailure(tag, last);
    }

    private void log(String msg) {
        if (logListener != null) {
            logListener.onLog(msg);
        }
    }

    public static class Builder {
        private final LogListener logListener;

        Builder(LogListener logListener) {
            this.logListener = logListener;
        }

        public LibraryLoader build() {
            return new LibraryLoader(logListener);
        }
    }
}
