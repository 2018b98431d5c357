package com.dortefen.xxzl.fingerprint.utils;

/**
 * What a fingerprint check gathers beyond the default: nothing more, or the GPS state too.
 */
public enum CheckOption {
    /**
     * The default: only the usual fingerprint values are gathered.
     */
    None,
    GPS
}
