/*
 * Listener with a single no-argument callback, onGiveUp, that returns nothing.
 */
package com.dortefen.client.module.job.publish.listener;

public interface NewUserRetentionListener {
    /**
     * 点击了不认证或放弃认证
     */
    public void onGiveUp();
}
