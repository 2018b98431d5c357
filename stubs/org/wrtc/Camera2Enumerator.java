package org.wrtc;

import android.content.Context;

/**
 * Stand-in for org.wrtc's Camera2Enumerator (a WebRTC build that no registry serves): whether the
 * device offers the camera2 interface. Called members only.
 */
public class Camera2Enumerator {
    public static boolean isSupported(Context context) {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }
}
