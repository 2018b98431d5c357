/*
 * Receives ReLinker log messages and discards every one, so library loading logs nothing through
 * this logger.
 */
package com.dortefen.wrtc;

import org.wrtc.relinker.ReLinker;

final class ReLinkerLogger implements ReLinker.Logger {
    final WRTCSession session;

    ReLinkerLogger(WRTCSession session) {
        this.session = session;
    }

    @Override
    public final void log(String message) {
    }
}
