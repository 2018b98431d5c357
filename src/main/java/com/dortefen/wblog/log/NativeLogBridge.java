/*
 * Contract for the native log writer: one init with today's date, a size and a key/IV pair, then
 * writes, flushes, path lookups and enable switches.
 */
package com.dortefen.wblog.log;

public interface NativeLogBridge {
    void init(String today, int size,String encryptKey,String encryptIV);
    /**
     * 写日志
     */
    void write(String val, String key, int cate, boolean sync);

    void setDebugEnable(boolean debugEnable);

    void flush();

    String[] getPaths(String keyName, int cate);

    String getLogDir();

    void setFunctionEnable(boolean enable);

    void setWriteEnable(boolean isWrite);
}
