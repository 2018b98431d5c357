/*
 * Runs a task and, if it throws anything, logs the message through Logger2 and reports the
 * throwable; with retry set, it sleeps retryDelayMs and runs the task once more.
 */
package com.dortefen.wchat.api.internal;

import com.dortefen.wchat.api.utils.NativeUtils;
import com.dortefen.wchat.api.utils.Logger2;

public class InternalCallHelper {

    /**
     * Static, so every helper instance shares this one delay.
     */
    public static int retryDelayMs = 200;

    public void runWithRetry(Runnable r, boolean retry) {
        try {
            r.run();
        } catch (Throwable t) {
            Logger2.log("InternalCallHelper:" + t.getMessage());
            NativeUtils.reportThrowable(t);
            if (!retry) {
                return;
            }
            try {
                Thread.sleep(retryDelayMs);
                r.run();
            } catch (Throwable t2) {
                NativeUtils.reportError(t2.getMessage(), true);
            }
        }
    }
}
