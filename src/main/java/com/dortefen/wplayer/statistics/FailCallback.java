/*
 * Declares an empty callback interface with no methods to implement.
 */
package com.dortefen.wplayer.statistics;

public interface FailCallback {
}
