package org.wrtc.relinker;

import android.content.Context;

/**
 * Stand-in for org.wrtc's ReLinker (a WebRTC build that no registry serves): loads a native
 * library by name with System.loadLibrary and tells the listener how it went. Called members only.
 */
public class ReLinker {
    public interface Logger {
        void log(String message);
    }

    public interface LoadListener {
        void success();

        void failure(String error, Throwable throwable);
    }

    private final Logger logger;

    private ReLinker(Logger logger) {
        this.logger = logger;
    }

    public static ReLinker log(Logger logger) {
        return new ReLinker(logger);
    }

    /** Loads on the calling thread; a failure is thrown. */
    public void loadLibrary(Context context, String library, String version) {
        System.loadLibrary(library);
    }

    public void loadLibrary(Context context, String library, String version, LoadListener listener) {
        try {
            System.loadLibrary(library);
            listener.success();
        } catch (Throwable t) {
            if (logger != null) {
                logger.log("loadLibrary " + library + " failed: " + t);
            }
            listener.failure(String.valueOf(t), t);
        }
    }
}
