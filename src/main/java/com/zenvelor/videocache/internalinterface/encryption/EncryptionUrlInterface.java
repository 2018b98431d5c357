/*
 * Declares lookup of the extra string for a URL, optionally forcing a refresh.
 */
package com.zenvelor.videocache.internalinterface.encryption;

public interface EncryptionUrlInterface {
    String getEncrytionExtra(String url, boolean isForce);
}
