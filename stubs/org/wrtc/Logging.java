package org.wrtc;

import com.dortefen.wrtccore.ILogCallback;

/**
 * Stand-in for org.wrtc's Logging (a WebRTC build that no registry serves): where the native
 * library's log goes. Called members only.
 */
public class Logging {
    private static ILogCallback callback;
    private static boolean nativeLibLoaded;

    public static void setLoggingCallBack(ILogCallback logCallback) {
        callback = logCallback;
    }

    public static void setNativeLibLoaded(boolean loaded) {
        nativeLibLoaded = loaded;
    }
}
