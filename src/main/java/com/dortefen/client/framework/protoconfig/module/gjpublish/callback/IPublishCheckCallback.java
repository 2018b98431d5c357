/*
 * Callback that hands the caller one boolean result of a publish check.
 */
package com.dortefen.client.framework.protoconfig.module.gjpublish.callback;

public interface IPublishCheckCallback {
    void checked(boolean isSustainPublishRight);
}
