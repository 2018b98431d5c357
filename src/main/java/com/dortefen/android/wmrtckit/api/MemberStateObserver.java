/*
 * Callback contract for changes in a room member's camera on/off state and talking state.
 */
package com.dortefen.android.wmrtckit.api;

import com.dortefen.android.wmrtckit.bean.WMRTCMember;

public interface MemberStateObserver {
    void onClientCameraStatusChanged(WMRTCMember member, boolean cameraOn);
    void onClientTalkingStatusChanged(WMRTCMember member, boolean talking);
}
