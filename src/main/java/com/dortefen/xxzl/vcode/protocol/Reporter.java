/*
 * Hook that JsonCallback calls when a reply carries error code 2; its body is empty.
 */
package com.dortefen.xxzl.vcode.protocol;

public class Reporter {

    public static void report() {
    }
}
