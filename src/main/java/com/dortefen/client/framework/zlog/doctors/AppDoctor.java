package com.dortefen.client.framework.zlog.doctors;

import com.dortefen.client.core.logger.core.Logger;

/**
 * Writes the life of the app's screens to the debug log, for reading a session back.
 */
public class AppDoctor {

    private static final String TAG = "AppDoctor";

    /**
     * The steps of a fragment's life.
     */
    public static class Fragment {

        /**
         * The nested class is itself named Fragment, which is why the androidx type is written out
         * in full.
         */
        public static void onCreated(androidx.fragment.app.Fragment fragment) {
            log(fragment, "onCreated");
        }

        public static void onViewCreated(androidx.fragment.app.Fragment fragment) {
            log(fragment, "onViewCreated");
        }

        public static void onStarted(androidx.fragment.app.Fragment fragment) {
            log(fragment, "onStarted");
        }

        public static void onResumed(androidx.fragment.app.Fragment fragment) {
            log(fragment, "onResumed");
        }

        public static void onPaused(androidx.fragment.app.Fragment fragment) {
            log(fragment, "onPaused");
        }

        public static void onStopped(androidx.fragment.app.Fragment fragment) {
            log(fragment, "onStopped");
        }

        public static void onDestroyed(androidx.fragment.app.Fragment fragment) {
            log(fragment, "onDestroyed");
        }

        private static void log(androidx.fragment.app.Fragment fragment, String step) {
            // Only the simple class name is logged. Two fragments of one class look alike, and an
            // anonymous class logs an empty name. fragment must not be null.
            Logger.d(TAG, fragment.getClass().getSimpleName() + " " + step);
        }
    }
}
