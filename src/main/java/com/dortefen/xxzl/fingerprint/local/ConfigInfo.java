/*
 * Constant-only interface: its fields are implicitly public static final. isusing is 1, code and
 * blacklist are null, and the rest are zero.
 */
package com.dortefen.xxzl.fingerprint.local;

interface ConfigInfo {
    String code = null;
    long isusing = 1;

    long tperiod = 0;

    long bperiod = 0;

    long forcereport = 0;
    long stime = 0;

    long initTime = 0;
    long sdkInitTime = 0;
    int intervalTime = 0;
    String blacklist = null;
}
