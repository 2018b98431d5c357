/*
 * Callback that reports which share platform the user picked, as an integer type code.
 */
package com.dortefen.client.framework.protoconfig.module.share.callback;

public interface OnPrefromClickListener {
    void onPlatformClick(int type);
}
