package com.dortefen.xxzl.fake_gps;

/**
 * Helper that GPSChecker holds; GPSChecker's work, and the use of this helper, is in the native
 * bridge (JniLib1682500762), so Java calls no member of it.
 */
public class GpsCheckerUtils {
}
