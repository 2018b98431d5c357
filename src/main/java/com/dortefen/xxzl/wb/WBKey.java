package com.dortefen.xxzl.wb;

/**
 * The key handle that the white-box calls take; the key itself is in the native white-box
 * library, so the handle holds nothing on the Java side.
 */
public class WBKey {
}
