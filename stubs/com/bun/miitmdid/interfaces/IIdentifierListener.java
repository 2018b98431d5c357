/*
 * Stand-in for the OAID (MSA device identifier) SDK's listener, which no registry serves.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    /**
     * supported: whether the device gives the identifiers; supplier: them (null when not).
     */
    void OnSupport(boolean supported, IdSupplier supplier);
}
