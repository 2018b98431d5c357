/*
 * Receives a string result from the other side of the bridge, or from a plugin.
 */
package com.dortefen.xxzl.common.kolkie;

public interface CallBackFunction {
    void onCallBack(String data);
}
