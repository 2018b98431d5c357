/*
 * Minimal log sink contract: a readiness check, plus a write that may throw a status error.
 */
package com.dortefen.zlog.abs;

import com.dortefen.zlog.entity.ZLogMessage;
import com.dortefen.zlog.errors.ZLogStatusError;

public interface IWriter {
    boolean isLogReadyWrite();

    void writeLog(ZLogMessage msg) throws ZLogStatusError;
}
