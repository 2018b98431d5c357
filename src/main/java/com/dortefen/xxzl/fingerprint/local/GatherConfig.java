/*
 * Constant-only interface; batteryTemp is implicitly public static final and fixed at 0.
 */
package com.dortefen.xxzl.fingerprint.local;

interface GatherConfig {

    //电池温度
    int batteryTemp = 0;

}
