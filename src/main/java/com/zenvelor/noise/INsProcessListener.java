/*
 * Receives each audio buffer that is ready, whether it was processed or passed through.
 */
package com.zenvelor.noise;

public interface INsProcessListener {
    void onProcess(byte[] buffer);
}
