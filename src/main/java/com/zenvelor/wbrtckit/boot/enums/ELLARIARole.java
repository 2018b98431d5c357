/*
 * User roles passed as old and new values to onSwitchRole.
 */
package com.zenvelor.wbrtckit.boot.enums;

public enum ELLARIARole {
    ELLARIAAncher,
    ELLARIAAudience
}
