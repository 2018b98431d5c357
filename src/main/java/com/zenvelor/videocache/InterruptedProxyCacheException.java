package com.zenvelor.videocache;

/**
 * The proxy work was stopped while it waited.
 */
public class InterruptedProxyCacheException extends ProxyCacheException {

    /**
     * A subclass, so any catch of ProxyCacheException also takes this one.
     */
    public InterruptedProxyCacheException(String message) {
        super(message);
    }
}
