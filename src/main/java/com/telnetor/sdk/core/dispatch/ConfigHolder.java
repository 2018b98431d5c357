/*
 * A single public static string shared across the process, null until assigned.
 */
package com.telnetor.sdk.core.dispatch;

public class ConfigHolder {

    public static String value;

}
