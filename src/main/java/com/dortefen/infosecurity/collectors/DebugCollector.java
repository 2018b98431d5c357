/*
 * Builds a DebugData record by running each DebugInfoDetector check once against the Context held
 * by SecInfoMgr; with no Context it returns null and runs no check.
 */
package com.dortefen.infosecurity.collectors;

import android.content.Context;

import com.dortefen.infosecurity.SecInfoMgr;
import com.dortefen.infosecurity.data.DebugData;
import com.dortefen.infosecurity.detector.DebugInfoDetector;

public class DebugCollector implements ICollector<DebugData> {
    @Override
    public DebugData collect() {
        Context context = SecInfoMgr.getInstance().getContext();
        if (context == null) {
            return null;
        }
        DebugInfoDetector detector = new DebugInfoDetector(context);
        DebugData data = new DebugData();
        data.adbStatus = detector.checkAdbStatus();
        data.rooted = detector.isDeviceRooted();
        data.isDebuggerConnected = detector.isDebuggerConnected();
        data.isUserAMonkey = detector.isUserAMonkey();
        // isHooked can read the installed-package list and this process's memory map, so it is the
        // costliest call here.
        data.isHooked = detector.isHooked();
        return data;
    }
}
