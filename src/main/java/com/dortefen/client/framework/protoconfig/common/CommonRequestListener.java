package com.dortefen.client.framework.protoconfig.common;

/**
 * The end of a request or choice: its data, or that it failed.
 */
public interface CommonRequestListener {

    /**
     * data is typed Object, so the caller casts it to what its request yields.
     */
    void onSuccess(Object data);

    void onFailure();
}
