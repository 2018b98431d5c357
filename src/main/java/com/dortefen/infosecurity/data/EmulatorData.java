/*
 * Emulator probe results tagged with the emulator group code; each boolean set by
 * EmulatorCollector comes from the detector method of the same name.
 */
package com.dortefen.infosecurity.data;

import com.dortefen.infosecurity.CollectType;

import java.util.List;

public class EmulatorData extends BaseSecInfoData {
    public boolean hasQEmuDrivers;
    public boolean hasQEmuFiles;
    public boolean hasQEmuPipes;
    public boolean hasQEmuProps;
    public boolean hasGenyFiles;
    public boolean hasX86Files;
    public boolean hasAndyFiles;
    public boolean hasNoxFiles;
    public List<String> systemBinFileList;

    public EmulatorData() {
        super(CollectType.GROUP_CONTROL_EMULATOR.getCode());
    }
}
