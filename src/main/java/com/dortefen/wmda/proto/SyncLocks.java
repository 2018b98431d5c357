package com.dortefen.wmda.proto;

/**
 * Locks shared by the generated messages.
 */
public final class SyncLocks {

    /** Guards the lazy creation of each message type's shared empty array. */
    public static final Object LOCK = new Object();

    private SyncLocks() {
    }
}
