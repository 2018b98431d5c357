package com.dortefen.loginsdk.relinker;

import android.content.Context;

/**
 * Loads a native library of the login SDK by its name; the version names the build that the
 * caller expects and is only logged on failure. A missing library throws UnsatisfiedLinkError.
 */
public final class NativeLoader {
    private NativeLoader() {
    }

    public static void loadLibrary(Context context, String library, String version) {
        try {
            System.loadLibrary(library);
        } catch (UnsatisfiedLinkError e) {
            // The message adds the library name and expected version, and the first error stays as
            // the cause.
            UnsatisfiedLinkError error = new UnsatisfiedLinkError(library + " (" + version + "): " + e.getMessage());
            error.initCause(e);
            throw error;
        }
    }
}
