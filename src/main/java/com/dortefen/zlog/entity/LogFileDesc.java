/*
 * Mutable descriptor of one log file: its start and end values, name prefix, user id, file name
 * and the File itself, all public and filled in by callers.
 */
package com.dortefen.zlog.entity;

import java.io.File;

public class LogFileDesc {

    public long start;
    /**
     * Defaults to -1, while start defaults to 0, so an unset end can be told apart from a zero
     * one.
     */
    public long end = -1;
    public String namePrefix;
    public String uid;
    public String fileName;
    public File logFile;

    public LogFileDesc() {
    }

    public LogFileDesc(File file) {
        logFile = file;
    }

    @Override
    public String
    toString() {
        return "LogFileDesc{" +
                "start=" + start +
                ", end=" + end +
                ", namePrefix='" + namePrefix + '\'' +
                ", uid='" + uid + '\'' +
                ", fileName='" + fileName + '\'' +
                ", logFile=" + (logFile != null ? logFile.getAbsolutePath() : "null") +
                '}';
    }
}
