/*
 * Callback interface that receives a log message with an integer level and a file name.
 */
package com.dortefen.wrtccore;

public interface ILogCallback {
    void onLogCallBack(int level, String fileName, String log);
}
