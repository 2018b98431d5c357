/*
 * Flags from the debug checks, tagged with the debug group code; rooted and isHooked are each an
 * OR of several probes.
 */
package com.dortefen.infosecurity.data;

import com.dortefen.infosecurity.CollectType;

public class DebugData extends BaseSecInfoData {
    public boolean adbStatus;
    public boolean rooted;
    public boolean isDebuggerConnected;
    public boolean isUserAMonkey;
    public boolean isHooked;

    public DebugData() {
        super(CollectType.GROUP_CONTROL_DEBUG.getCode());
    }
}
