/*
 * Abstract base for services: gives each subclass a log tag and an empty destroy hook.
 */
package com.dortefen.client.framework.base;

public abstract class IMBaseService implements IIMService {

    /**
     * Taken from the runtime class, so each subclass gets its own simple name, not
     * "IMBaseService".
     */
    final protected String mTag = this.getClass().getSimpleName();

    protected void destroy() {
    }

    public IMBaseService() {
        super();
    }
}
