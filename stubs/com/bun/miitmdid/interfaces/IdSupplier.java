/*
 * Stand-in for the OAID (MSA device identifier) SDK's identifier holder, which no registry serves.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();

    String getVAID();

    String getAAID();
}
