/*
 * Gathers the probes of EmulatorInfoDetector into an EmulatorData record, along with the string
 * list from getSystemBinFileList. Like the other collectors, it returns null when SecInfoMgr holds
 * no Context.
 */
package com.dortefen.infosecurity.collectors;

import android.content.Context;

import com.dortefen.infosecurity.SecInfoMgr;
import com.dortefen.infosecurity.data.EmulatorData;
import com.dortefen.infosecurity.detector.EmulatorInfoDetector;

public class EmulatorCollector implements ICollector<EmulatorData> {
    @Override
    public EmulatorData collect() {
        Context context = SecInfoMgr.getInstance().getContext();
        if (context == null) {
            return null;
        }
        EmulatorInfoDetector detector = new EmulatorInfoDetector(context);
        // The record's timestamp is set here in the BaseSecInfoData constructor, before any probe
        // runs, so it marks the start of collection.
        EmulatorData data = new EmulatorData();
        data.hasQEmuDrivers = detector.hasQEmuDrivers();
        data.hasQEmuFiles = detector.hasQEmuFiles();
        data.hasQEmuPipes = detector.hasQEmuPipes();
        data.hasGenyFiles = detector.hasGenyFiles();
        data.hasX86Files = detector.hasX86Files();
        data.hasAndyFiles = detector.hasAndyFiles();
        data.hasNoxFiles = detector.hasNoxFiles();
        data.systemBinFileList = detector.getSystemBinFileList();
        return data;
    }
}
