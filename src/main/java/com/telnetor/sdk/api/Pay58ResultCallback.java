/*
 * Deprecated listener that receives a PayResult when a launched flow finishes.
 */
package com.telnetor.sdk.api;

import com.telnetor.sdk.common.PayResult;

@Deprecated
public interface Pay58ResultCallback {

    public void pay58ResultCallback(PayResult resultInfo);

}
