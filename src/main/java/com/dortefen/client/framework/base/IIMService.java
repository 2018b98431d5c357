package com.dortefen.client.framework.base;

/**
 * The IM service that starts after login and stops at logout.
 */
public interface IIMService {

    /**
     * Called after login.
     */
    void startService();

    /**
     * Stops what startService started, at logout.
     */
    void closeService();
}
