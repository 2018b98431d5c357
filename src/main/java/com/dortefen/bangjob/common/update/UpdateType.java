/*
 * Codes for the two update modes: "0" optional, "9" forced.
 */
package com.dortefen.bangjob.common.update;

public class UpdateType {

    public final static String NORMAL = "0"; //非强制

    public final static String FORCE = "9"; //强制
}
