/*
 * Callback interface that delivers one BioAuthBean result through onResult.
 */
package com.dortefen.loginsdk.thirdapi.bioauth;

public interface IBioRequestListener {
    void onResult(BioAuthBean bioAuthBean);
}
