/*
 * Per-worker settings: name, off switch, compression, login requirement for uploads and encryption
 * key.
 */
package com.dortefen.zlog.abs;

public interface IZLogWorkerConfig {
    String getWorkerName();

    boolean isCloseZLog();

    boolean isUseCompress();

    boolean uploadNeedLogin();

    String getEncryptKey();
}
