/*
 * Appends log lines to one text file through a buffered PrintWriter opened in append mode.
 * openLogFile sets the target file and marks the writer available, then buildWriter opens the
 * stream. writeLogStr prints lines. flushBuffer and the idle callback first run checkError, which
 * rebuilds the writer when the file has vanished or the PrintWriter reports an error, and then
 * flush. closeLogFile clears the state and drops the writer, so openLogFile must run again before
 * any further writing.
 */
package com.dortefen.client.framework.zlog.comm;

import com.dortefen.zlog.ZLogDebug;
import com.dortefen.zlog.errors.ZLogOpenLogError;
import com.dortefen.zlog.errors.ZLogStatusError;
import com.dortefen.zlog.workers.ZLogBaseWriterFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 日志文件写入器
 */
public abstract class CommLogFileWriter extends ZLogBaseWriterFile {

    /**
     * Tag attached to the debug messages this writer emits.
     */
    private final String TAG;
    /**
     * Set by openLogFile and cleared by closeLogFile or by a failed stream open; while it is
     * false, checkError and buildWriter return without doing anything.
     */
    private AtomicBoolean isAvailable = new AtomicBoolean(false);
    private File mLogFile;
    private PrintWriter mWriter;
    /**
     * While true, isLogReadyWrite reports false even if a writer is open; opening and closing both
     * reset it.
     */
    private boolean switchFlag = false;

    public CommLogFileWriter(String tag) {
        this.TAG = tag;
    }

    @Override
    protected void onStatusIdel() {
        super.onStatusIdel();
        //空转中
        checkError();
        mWriter.flush();
    }

    private void checkError() {
        if (!isAvailable.get()) {
            return;
        }
        if (mLogFile == null) {
            return;
        }
        // 文件被删除或写入出错时重建写入器
        if (!mLogFile.exists() || (mWriter != null && mWriter.checkError())) {
            ZLogDebug.e(TAG, "file not exists or writer error!!! path=" + mLogFile.getAbsolutePath());
            buildWriter();
        }
    }

    @Override
    protected void writeLogStr(String logLine) {
        // println adds a line separator to each entry; output stays in the buffer until a flush.
        mWriter.println(logLine);
    }

    @Override
    public void openLogFile(String name, String logFileDirPath, String namePrefix, String nameSuffix, boolean isBackup) throws ZLogOpenLogError {
        // A second open without a close is rejected, so the current file and writer are never
        // replaced silently.
        if (isAvailable.get()) {
            throw new ZLogOpenLogError("already open!!!");
        }
        // Only the prefix decides the path; for example, prefix "trace" in directory "/logs" gives
        // "/logs/trace.txt". The name, suffix and backup arguments are not used here.
        mLogFile = new File(logFileDirPath, getLogFileName(namePrefix));
        isAvailable.set(true);
        switchFlag = false;
        buildWriter();
    }

    /**
     * The name of the file that a record with this prefix is written to.
     */
    protected String getLogFileName(String namePrefix) {
        return namePrefix + ".txt";
    }

    private void buildWriter() {
        if (!isAvailable.get()) {
            return;
        }
        if (mLogFile == null) {
            return;
        }
        // The old writer is flushed and closed before reopening, so its buffered lines are written
        // out first.
        if (null != mWriter) {
            mWriter.flush();
            mWriter.close();
            mWriter = null;
        }
        try {
            // Append mode keeps earlier content when the same path is reopened; a deleted file is
            // created again empty.
            FileOutputStream fos = new FileOutputStream(mLogFile, true);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            mWriter = new PrintWriter(bos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mWriter = null;
            isAvailable.set(false);
        }
    }

    @Override
    public void flushBuffer(boolean deep) throws ZLogStatusError {
        checkError();
        mWriter.flush();
    }

    @Override
    public void closeLogFile() {
        isAvailable.set(false);
        // The writer may be absent after a failed open or when close is called twice.
        if (mWriter != null) {
            mWriter.close();
        }
        mWriter = null;
        switchFlag = false;
    }

    @Override
    public boolean isLogReadyWrite() {
        if (switchFlag) {
            return false;
        }
        return isAvailable.get() && (mWriter != null);
    }

    @Override
    public void setSwitchLogFileFlag(boolean toSwitchLogFileFlag) {
        // The caller sets this to pause writing while the log file is being switched.
        switchFlag = toSwitchLogFileFlag;
    }
}
