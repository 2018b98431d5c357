/*
 * Adds a buffer flush, driven by a boolean flag, to the basic log writer contract.
 */
package com.dortefen.zlog.abs;

import com.dortefen.zlog.errors.ZLogStatusError;

public interface IFlushWriter extends IWriter {
    void flushBuffer(boolean isFlushTimer) throws ZLogStatusError;
}
