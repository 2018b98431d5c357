package com.dortefen.client.framework.base.listener;

/**
 * The outcome of a request: its result code and what came with it.
 */
public interface SimpleTypeCallback {

    /**
     * data may be of any type; each resultCode decides what it holds.
     */
    void onSuccess(int resultCode, Object data);

    void onFailure(int resultCode, Object data);
}
