/*
 * Audio output routes reported to the app through onAudioRouteChanged callbacks.
 */
package com.zenvelor.wbrtckit.boot.enums;

public enum ELLARIAAudioRoute {

    SPEAKER,
    EARPHONE,
    HEADSET,
    BLUETOOTH
}
