/*
 * Holds one switch, ENABLED, which parses the literal "true" and so is true.
 */
package com.dortefen.xxzl.deviceid;

public final class DeviceIdConfig {

  public static final boolean ENABLED = Boolean.parseBoolean("true");
}
