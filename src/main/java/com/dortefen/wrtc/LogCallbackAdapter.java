/*
 * Routes log lines from the native core into Logger2, choosing the Logger2 method from the numeric
 * priority and keeping the core's tag and text.
 */
package com.dortefen.wrtc;

import com.dortefen.wrtc.util.Logger2;
import com.dortefen.wrtccore.ILogCallback;

final class LogCallbackAdapter implements ILogCallback {
    final WRTCSession session;

    LogCallbackAdapter(WRTCSession session) {
        this.session = session;
    }

    @Override
    public final void onLogCallBack(int priority, String tag, String logInfo) {
        // priority follows android.util.Log levels
        switch (priority) {
            case 2:
                Logger2.verbose(tag, logInfo);
                return;
            case 3:
                Logger2.debug(tag, logInfo);
                return;
            case 4:
                Logger2.info(tag, logInfo);
                return;
            case 5:
                Logger2.warn(tag, logInfo);
                return;
            case 6:
                Logger2.error(tag, logInfo);
                return;
            // Priorities other than 2 to 6 are dropped without logging, so such lines never reach
            // Logger2.
            default:
                return;
        }
    }
}
