/*
 * Receives the outcome of loading the native library and records it in the static
 * WRTCSession.libLoaded flag, true on success and false on failure; on failure only the message is
 * logged, not the throwable.
 */
package com.dortefen.wrtc;

import com.dortefen.wrtc.util.Logger2;

import org.wrtc.relinker.ReLinker;

final class LoadLibraryListener implements ReLinker.LoadListener {
    final WRTCSession session;

    LoadLibraryListener(WRTCSession session) {
        this.session = session;
    }

    @Override
    public final void success() {
        Logger2.debug("WRTCSession", "loadLibrary()->success()");
        WRTCSession.libLoaded = true;
    }

    @Override
    public final void failure(String errorMessage, Throwable throwable) {
        Logger2.error("WRTCSession", "loadLibrary()->failure() , errorMsg = [" + errorMessage + "]");
        WRTCSession.libLoaded = false;
    }
}
