/*
 * Flushable writer bound to one log file. It is opened with a folder, name prefix, key, file name
 * and compression flag, then closed, and it can be flagged to switch files.
 */
package com.dortefen.zlog.abs;

import com.dortefen.zlog.errors.ZLogOpenLogError;

public interface IZLogFileWriter extends IFlushWriter {
    void openLogFile(String folderPath, String namePrefix, String desKey, String logFileName, boolean compressAllLog) throws ZLogOpenLogError;

    void closeLogFile();

    void setSwitchLogFileFlag(boolean isSwitchLogFile);
}
